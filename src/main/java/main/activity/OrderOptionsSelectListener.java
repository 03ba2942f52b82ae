package main.activity;

import java.util.Map;

public interface OrderOptionsSelectListener {
    public void optionsSelected(String mGoods_type, Map<String, String> optionMap);
}
