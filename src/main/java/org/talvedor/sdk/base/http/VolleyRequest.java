/*
 * Sends form POST requests through a shared Volley queue and turns each reply or failure into a
 * ResultInfo for the caller's callback. postByVolley logs the URL with its parameters and builds a
 * StringRequest. Its success listener parses a JSON body holding msg, code and optional data. Its
 * error listener builds a failed result through getResultInfo and shows it as a toast. Codes other
 * than 1 and 0 have their message replaced by Code.getErrorMsg.
 */
package org.talvedor.sdk.base.http;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import cn.draritro.tools.volley.source.toolbox.StringRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.util.Code;
import org.talvedor.sdk.base.util.Logger;
import org.talvedor.sdk.base.util.PolyToast;

public class VolleyRequest {

     /**
      * Per-attempt timeout in milliseconds, passed to DefaultRetryPolicy.
      */
     private static final int MAX_TIMEOUT = 10000 ;
     
     public static void postByVolley(final Context context, String url, final HashMap<String, String> params,
    		 final IRequestCallback requestCallback) {
          // This query string exists only for logging; the request itself sends params through
          // getParams.
          StringBuffer reqString = new StringBuffer(url + "?");
          for (String key : params.keySet()) {
               reqString.append(key).append("=").append(params.get(key)).append("&");
          }
          // Drops the trailing '&', or the '?' when params is empty, so an empty map logs the bare
          // url.
          reqString.deleteCharAt(reqString.length() - 1);
          Logger.d(reqString.toString());
          StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
               @Override
               public void onResponse(String response) {
               		ResultInfo info = new ResultInfo();
            	    if (!TextUtils.isEmpty(response)) {
            	        JSONObject jsonObject;
            	        try {
            	          jsonObject = new JSONObject(response);
            	          info.msg = jsonObject.getString("msg");
            	          info.code = jsonObject.getInt("code");
            	          // data is read only when code is 1, and it is skipped when its text is
            	          // exactly "[]".
            	          if (info.code == 1) {
            	          	if(hasJsonKey(jsonObject, "data")){
								info.data = jsonObject.getJSONObject("data");
            	          	}

            	          }
            	        } catch (Exception e) {
            	          // A missing msg or code, or a data value that is not an object, lands
            	          // here and becomes code -1.
            	          e.printStackTrace();
            	          info.msg = "response解析数据出错";
            	          info.code = -1;
            	        }
            	      } else {
            	        info.msg = "请求接口出错";
            	        info.code = -1;
            	      }
            	
            	      Logger.d("post = " + info.toString());
            	      // The local -1 results also pass through this mapping, so their text comes
            	      // from Code.getErrorMsg too.
            	      if (info.code != 1 && info.code != 0) {
            	          info.msg = Code.getErrorMsg("" + info.code, null, null);
            	      }
            	      if(requestCallback != null){
            	    	  requestCallback.onResponse(info);
            	      }
               }
          }, new Response.ErrorListener() {
               @Override
               public void onErrorResponse(VolleyError error) {
            	   // getResultInfo never returns null, so the toast always shows its msg.
            	   ResultInfo info = getResultInfo(error);
            	   if(info != null){
						PolyToast.showToast(context, info.msg);
            	   }
            	   if(requestCallback != null){
            		   requestCallback.onResponse(info);
            	   }
               }
          }) {
               @Override
               protected HashMap<String, String> getParams() throws AuthFailureError {
                // Volley encodes this same map as the POST body.
                return params;
               }
          };
        
          request.setRetryPolicy(new DefaultRetryPolicy(MAX_TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
               DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
          // The application context is used for the singleton queue instead of the caller's
          // context.
          VolleySingleton.getInstance(context.getApplicationContext()).addToRequestQueue(request);
     }


	/**
	 * 获取错误信息
	 * @param error 错误实体类
	 * @return 返回错误信息
	 */
	private static ResultInfo getResultInfo(VolleyError error){
		ResultInfo info = new ResultInfo();
		// Only msg is read back from this object; status_code and data never reach the result.
		JSONObject object = new JSONObject();
		try {
			if (error.networkResponse != null) {
				Logger.e("post onErrorResponse = " + error.networkResponse.statusCode);
				try {
					object.put("status_code", error.networkResponse.statusCode);
					// org.json drops a key put with a null value, so a null error message makes
					// optString below fall back to the network-error text.
					object.put("msg", error.getMessage());
					object.put("data", "");
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			} else {
				object.put("status_code", "400");
				object.put("msg", "网络异常");
				object.put("data", "");
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		info.msg = object.optString("msg", "网络异常");
		info.code = -1;
		return info;
	}

	/**
	 * True when the key exists and its string form is not exactly "[]"; an empty object "{}" still
	 * counts as present.
	 */
	private static boolean hasJsonKey(JSONObject jsonObject, String key) throws JSONException {
		return jsonObject.has(key) && !jsonObject.getString(key).equals("[]");
	}
}
