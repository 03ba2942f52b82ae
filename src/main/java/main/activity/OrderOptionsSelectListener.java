/*
 * Callback that hands a goods type and its selected option map to a listener.
 */
package main.activity;

import java.util.Map;

public interface OrderOptionsSelectListener {
    public void optionsSelected(String goodsType, Map<String, String> optionMap);
}
