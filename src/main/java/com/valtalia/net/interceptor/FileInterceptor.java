/*
 * Signs a request's query parameters, sends it, and if the reply is a PDF, saves the body to a
 * fixed file. The response is then swapped for a small JSON envelope. Signing happens before
 * chain.proceed and the file copy after it; the envelope is built last and depends on whether the
 * file was written. The envelope has result_message, result_code and result keys. On success
 * result holds the saved file; otherwise a generic failure message is sent with the HTTP status
 * code.
 */
package com.valtalia.net.interceptor;

import com.valtalia.net.util.SignUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理文件下载，把返回的pdf保存到本地
 */
public class FileInterceptor implements Interceptor {
    /**
     * Directory and name the PDF is written to; a later download through the same instance deletes
     * and replaces that file.
     */
    String filePath;
    String fileName;
    public FileInterceptor(String filePath, String fileName) {
        this.filePath = filePath;
        this.fileName = fileName;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String requestMethod = request.method();
        Request newReq = null;
        // A POST that has query parameters has them replaced by the signed map, kept on the URL;
        // one without them is sent unchanged.
        if ("POST".equals(requestMethod)) {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            Map<String, String> requestParams = new HashMap<>();
            for (String key : request.url().queryParameterNames()) {
                requestParams.put(key, request.url().queryParameter(key));
                urlBuilder.removeAllQueryParameters(key);
            }
            if (!requestParams.isEmpty()) {
                // Only values the URL already carried are signed. For a repeated key,
                // queryParameter keeps the first value, so ?a=1&a=2 signs a=1.
                Map<String, String> params = SignUtil.getOpenSignMap(requestParams);
                for (Map.Entry<String, String> kv : params.entrySet()) {
                    urlBuilder.addQueryParameter(kv.getKey(), kv.getValue());
                }
            }
            HttpUrl httpUrl = urlBuilder.build();
            newReq = request.newBuilder().url(httpUrl).build();
        } else {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            Map<String, String> requestParams = new HashMap<>();
            for (String key : request.url().queryParameterNames()) {
                requestParams.put(key, request.url().queryParameter(key));
                urlBuilder.removeAllQueryParameters(key);
            }
            // Unlike the POST branch, an empty parameter map is still passed to SignUtil, so any
            // fields it adds appear even on a bare URL.
            Map<String, String> params = SignUtil.getOpenSignMap(requestParams);
            for (Map.Entry<String, String> kv : params.entrySet()) {
                urlBuilder.addQueryParameter(kv.getKey(), kv.getValue());
            }
            //重新设置协议和host
            urlBuilder.scheme(request.url().scheme());
            urlBuilder.host(request.url().host());
            HttpUrl httpUrl = urlBuilder.build();
            RequestBody formBody = request.body();
            newReq = request.newBuilder().method(request.method(), formBody).url(httpUrl).build();
        }
        Response response = chain.proceed(newReq);
        //处理返回
        ResponseBody responseBody = response.body();
        File file = null;
        InputStream is = null;

        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        // Only a Content-Type containing pdf, such as application/pdf, triggers the file copy; any
        // other reply goes straight to the envelope logic.
        String fileType = response.headers().get("Content-Type");
        // 储存下载文件的目录
        if (responseBody != null && fileType != null && fileType.contains("pdf")) {
            File dir = new File(filePath);
            if (!dir.exists()) {
                // mkdir creates only the last directory level, so the parent of filePath must
                // already exist.
                dir.mkdir();
            }
            File newFile = new File(filePath, fileName);
            if (newFile.exists()) {
                // A copy left from an earlier download is removed so the new file starts empty.
                newFile.delete();
            }
            newFile.createNewFile();
            try {
                is = responseBody.byteStream();
                responseBody.contentLength();
                fos = new FileOutputStream(newFile);
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
                // 下载完成
                file = newFile;
            } catch (Exception e) {
                // A failed copy leaves file null, so the reply is reported as a failure even when
                // the HTTP status was 200.
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                }
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        // Needs both a 2xx status and a fully written file. A successful reply that is not a PDF
        // falls to the failure envelope with code 200.
        if (response.isSuccessful() && file != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("result_message", "成功");
                jsonObject.put("result_code", "0");
                // org.json writes a File through its toString, so the JSON carries the file path
                // as a string.
                jsonObject.put("result", file);
                String responseBodyStr = jsonObject.toString();
                ResponseBody responseBody1 = ResponseBody.create(MediaType.parse("application/json"), responseBodyStr);
                return response.newBuilder().body(responseBody1).build();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("result_message", "服务器开小差了，请稍后再试");
                jsonObject.put("result_code", "" + response.code());
                jsonObject.put("result", "");
                // Reuses the original body's content type, then closes that body because its
                // content is replaced.
                ResponseBody responseBody1 = ResponseBody.create(response.body().contentType(), jsonObject.toString());
                response.body().close();
                return response.newBuilder().body(responseBody1).build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chain.proceed(newReq);
    }
}
