package main.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonArrayDataEntity {

    /**
     * Parses a JSON array element by element into a list of cls.
     */
    public static <T> List<T> jsonToArrayList(String json, Class<T> cls) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
