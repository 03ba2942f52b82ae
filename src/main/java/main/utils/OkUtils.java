/*
 * Thin wrappers over OkGo that build GET, form POST, JSON POST, multipart upload and file download
 * requests and hand each to the caller's callback. None of them keep state or wait for results;
 * success and errors reach the caller only through the OkGo callback passed in. All but
 * upLoadFileAndParams are static.
 */
package main.utils;

import android.net.Uri;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;
import java.util.Map;

import main.utils.utilslibary.util.EmptyUtils;

import org.json.JSONObject;

/**
 * 描    述:  网络请求工具类
 */

public class OkUtils {

    /**
     * 文件下载
     */

    public static void FileDownLoad(String url, FileCallback fileCallback) {
        // The FileCallback decides where the download is saved and gets progress and the result.
        OkGo.<File>get(url)
                .execute(fileCallback);
    }

    /**
     * 文件上传
     */
    public static void upLoadFile(String url, List<File> files, StringCallback stringCallback) {
        // Every file goes under the one form field name "file".
        PostRequest<String> post = OkGo.<String>post(url)
                .isMultipart(true)
                .addFileParams("file", files);
        post.execute(stringCallback);
    }

    /**
     * Same multipart upload as upLoadFile, with each map entry added as an extra form field; this
     * one needs an instance.
     */
    public void upLoadFileAndParams(String url, Map<String, String> paramsMap, List<File> files, StringCallback stringCallback) {
        PostRequest<String> post = OkGo.<String>post(url)
                .isMultipart(true)
                .addFileParams("file", files);
        for (Map.Entry<String, String> entry : paramsMap.entrySet()
                ) {
            post.params(entry.getKey(), entry.getValue());
        }
        post.execute(stringCallback);
    }

    /**
     * Post提交请求，params参数
     */
    public static void postRequest(String url, Map<String, String> mapParams, StringCallback responseCallBack) {
        // Parameters are sent as form fields, unlike postJsonRequest, which puts the same kind of
        // map into a JSON body.
        PostRequest<String> stringPostRequest = OkGo.<String>post(url);
        for (Map.Entry<String, String> entry : mapParams.entrySet()
                ) {
            stringPostRequest.params(entry.getKey(), entry.getValue());
        }
        stringPostRequest.execute(responseCallBack);
    }

    /**
     * get提交
     */
    public static void getRequest(String url, StringCallback responseCallBack, Map<String, String> params) {
        // Stays null when params is null or empty, so no query string is appended.
        StringBuffer stringBuffer = null;
        if (params != null && params.size() > 0) {
            stringBuffer = new StringBuffer();
            stringBuffer.append("?");
            for (Map.Entry<String, String> entry : params.entrySet()
                    ) {
                // Only values are URI-encoded. For {"q": "a b"} the buffer holds "?q=a%20b&", and
                // the trailing "&" is cut before it is added to the URL.
                stringBuffer.append(entry.getKey() + "=" + Uri.encode(entry.getValue()) + "&");
            }
        }


        // 去掉末尾多余的 "&"
        GetRequest<String> stringGetRequest = OkGo.get(url + (EmptyUtils.isEmpty(stringBuffer) ? "" : stringBuffer.toString().subSequence(0, stringBuffer.toString().length() - 1)));
        stringGetRequest.execute(responseCallBack);

    }

    /**
     * post提交，json式请求
     */
    public static void postJsonRequest(String url, Map<String, String> mapParams, StringCallback responseCallBack) {
        // The map becomes one flat JSON object in the request body, e.g. {"k":"v"}.
        PostRequest<String> stringPostRequest = OkGo.<String>post(url)
                .upJson(new JSONObject(mapParams));
        stringPostRequest.execute(responseCallBack);
    }
}
