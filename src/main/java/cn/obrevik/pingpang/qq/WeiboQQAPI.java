/*
 * Signs and sends OAuth 1.0 HMAC-SHA1 requests to the HTTP API at Oauth.HOST: a user-info read
 * over GET, a text post, a post with a picture and a friend add. Each request method draws a fresh
 * 32-character nonce and a timestamp in seconds, writes both into the passed Oauth object, builds
 * a signature base from the request parameters and signs it with the consumer secret and the
 * static token secret on Oauth. It then sends the same parameters plus the signature. getUserInfo
 * relies on userInfo for the signed query string, while the three POST methods sign through
 * BaseString and Utils.getSignature. Failures come back as "" or "false" rather than as
 * exceptions.
 */
package cn.obrevik.pingpang.qq;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Holds no fields, so the only state touched across calls is the Oauth instance passed in and the
 * static token fields on Oauth.
 */
public class WeiboQQAPI {
	
	/**
	 * 采用连接式创建Entity
	 */
	@SneakyThrows
	private static MultipartEntity createMultipartEntity(String fileFormName, File file, List<BasicNameValuePair> params) {
        // Builds a multipart body with the file part under fileFormName first, then one UTF-8 text
        // part per param in list order; @SneakyThrows lets the checked exception from StringBody
        // escape without a throws clause.
        MultipartEntity entity = new MultipartEntity();  
          
        // 添加文件类型的  
        FileBody fileBody = new FileBody(file);  
        entity.addPart(fileFormName, fileBody);  
          
        // 添加字符类型的  
        for(BasicNameValuePair param : params){  
            StringBody stringBody = new StringBody(param.getValue(), java.nio.charset.Charset.forName("UTF-8"));  
            entity.addPart(param.getName(), stringBody);  
        }  
        return entity;  
	}
	
	/**
	 * Joins pairs as name=value with "&", each side percent-encoded by QStr.encode, in list order,
	 * so callers sort first when the result is signed; for example [(a,"x y"),(b,"1")] gives
	 * "a=<encoded x y>&b=1", and an empty list gives "".
	 */
	private static String encodeParams(List<QParameter> params) {
		StringBuilder sb = new StringBuilder();
		for (QParameter param : params) {
			// Adds the separator only between pairs, so the result never starts with "&".
			if (sb.length() != 0) {
				sb.append("&");
			}
			sb.append(QStr.encode(param.getName()));
			sb.append("=");
			sb.append(QStr.encode(param.getValue()));
		}
		return sb.toString();
	}
	
	// generate signature
	private String generateSignature(URL url, String oauthConsumerSecret, String oauthTokenSecret,
			String httpMethod, List<QParameter> params)  {
		// Builds the base string and then takes its HMAC, so the URL, method and parameter order
		// must match the request that is actually sent.
		String signatureBase = generateSignatureBase(url, httpMethod, params);
		return generateSignature(signatureBase, oauthConsumerSecret, oauthTokenSecret);
	}
	
	// generate signature base
	private String generateSignatureBase(URL url, String httpMethod, List<QParameter> params)  {
		// The parameters are encoded twice, once per pair in encodeParams and once as a whole
		// here, giving METHOD&encoded-URL&encoded-query.
		return httpMethod.toUpperCase() + "&" + QStr.encode(getNormalizedUrl(url)) + "&"
				+ QStr.encode(encodeParams(params));
	}
	
	// generate signature
	private String generateSignature(String data, String oauthConsumerSecret,
			String oauthTokenSecret) {
		byte[] byteHMAC = null;
		try {
			Mac	mac = Mac.getInstance("HmacSHA1");
			SecretKeySpec spec = null;
			String oauthSignature = null;
			// With no token secret the key is the encoded consumer secret followed by a bare "&";
			// otherwise both secrets are encoded and joined with "&".
			if (null == oauthTokenSecret) {
				String signingKey = QStr.encode(oauthConsumerSecret) + '&';
				spec = new SecretKeySpec(signingKey.getBytes(), "HmacSHA1");
			} else {
				String signingKey = QStr.encode(oauthConsumerSecret)
						+ '&' + QStr.encode(oauthTokenSecret == null ? "" : oauthTokenSecret);
				spec = new SecretKeySpec(signingKey.getBytes(), "HmacSHA1");
			}
			mac.init(spec);
			// Both the key and the data bytes use the platform default charset.
			byteHMAC = mac.doFinal(data.getBytes());
			oauthSignature = new String(Base64Encoder.encode(byteHMAC)); 
			return oauthSignature;
		} catch (Exception e) {}
		return null;
	}
	
	private static String getNormalizedUrl(URL url) {
		String ret = null;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(url.getProtocol());
			sb.append("://");
			sb.append(url.getHost());
			// getPort is -1 when the URL names no port, so a port is appended only when written
			// explicitly, and never for protocols other than http and https.
			if ((url.getProtocol().equals("http") || url.getProtocol().equals("https"))
					&& url.getPort() != -1) {
				sb.append(":").append(url.getPort());
			}
			sb.append(url.getPath());
			ret = sb.toString();
		} catch (Exception e) {}
		return ret;
	}
	
	// 获取个人信息
	public String getUserInfo(Oauth oauth) {
		// Sends the query string that userInfo signed, so the path here must match the one signed
		// there.
		String url = Oauth.HOST + "/api/user/info";
		String info = userInfo(oauth);
		String answer = "";
		try {
			// info already ends with the oauth_signature pair, so nothing more is added after it.
			url += "?" + info;
			URL reqUrl = new URL(url);
			System.out.println(info);
			HttpURLConnection conn = (HttpURLConnection) reqUrl.openConnection();
			conn.setRequestMethod("GET");
			// Allows 30 seconds to connect and 20 seconds per read.
			conn.setConnectTimeout(1000 * 30);
			conn.setReadTimeout(1000 * 20);
			conn.setDoInput(true);
			int responseCode = conn.getResponseCode();
			// Only a 200 is read; each line gets "\n" appended, and any other status yields "",
			// which the caller cannot tell apart from an empty body.
			if (HttpURLConnection.HTTP_OK == responseCode) {
				InputStream in = conn.getInputStream();
				BufferedReader br = new BufferedReader(new InputStreamReader(in,
						"UTF-8"));
				String line = null;
				StringBuffer sb = new StringBuffer();
				while ((line = br.readLine()) != null) {
					sb.append(line).append("\n");
				}
				br.close();
				answer = sb.toString();
			} else {
				answer = "";
			}
			conn.disconnect();
			System.out.println(answer);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return answer;
	}
	
	// 获取个人信息
	public String userInfo(Oauth oauth) {
		// Only builds and signs the query string without sending anything, and overwrites the
		// nonce and timestamp on oauth as a side effect.
		String url = Oauth.HOST + "/api/user/info";
		String nonce = Utils.getRandomString(32);
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		oauth.oauth_nonce = nonce;
		oauth.oauth_timestamp = timestamp;
		List<QParameter> params = new ArrayList<QParameter>();
		params.add(new QParameter("format", "json"));
		params.add(new QParameter("oauth_consumer_key", oauth.oauth_consumer_key));
		params.add(new QParameter("oauth_token", Oauth.oauth_token));
		params.add(new QParameter("oauth_nonce", oauth.oauth_nonce));
		params.add(new QParameter("oauth_timestamp", oauth.oauth_timestamp));
		params.add(new QParameter("oauth_signature_method", "HMAC-SHA1"));
		params.add(new QParameter("oauth_version", "1.0"));
		// Sorting uses QParameter's own ordering; the same sorted list feeds both the signature
		// and the returned query, so the two agree.
		Collections.sort(params);
		String queryString = encodeParams(params);
		// With seven parameters always added, the query is never empty here.
		if (null != queryString && !queryString.equals("")) {
			url += "?" + queryString;
		}
		URL reqURL = null;
		try {
			reqURL = new URL(url);
		} catch (MalformedURLException e) {
			System.err.println("URL parse error:" + e.getLocalizedMessage());
		}
		// The query already appended to url is stripped by getNormalizedUrl, so only the path plus
		// the params list is signed; "GET" must match the method getUserInfo uses.
		String signature = generateSignature(reqURL, oauth.oauth_consumer_secret, Oauth.oauth_token_secret, "GET", params);
		// The signature goes last and is encoded, since Base64 output can contain "+", "/" and
		// "=".
		queryString += "&oauth_signature=";
		queryString += QStr.encode(signature);
		System.out.println(queryString);
		return queryString;
	}
	
	// 发送一条消息
	public static String sendMessage(Oauth oauth, String content, String clientip, String jing, String wei, Context context) {
		// Posts a text message; the signed set and the form body carry the same twelve names, with
		// oauth_signature only in the body.
		String url = Oauth.HOST + "/api/t/add";
		String oauth_nonce = Utils.getRandomString(32);
		String oauth_timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		oauth.oauth_nonce = oauth_nonce;
		oauth.oauth_timestamp = oauth_timestamp;
		
		BaseString baseString = new BaseString();
		baseString.setHttpMethod("POST");
		baseString.setURL(url);
		baseString.addParams("oauth_consumer_key", oauth.oauth_consumer_key);
		baseString.addParams("oauth_token", Oauth.oauth_token);
		baseString.addParams("oauth_nonce", oauth.oauth_nonce);
		baseString.addParams("oauth_timestamp", oauth.oauth_timestamp);
		baseString.addParams("oauth_signature_method", "HMAC-SHA1");
		baseString.addParams("oauth_version", "1.0");
		baseString.addParams("format", "json");
		// The signed value is the QStr-encoded content, while the form body at the matching line
		// sends the raw content and lets form encoding handle it.
		baseString.addParams("content", QStr.encode(content));
		baseString.addParams("clientip", clientip);
		baseString.addParams("jing", jing);
		baseString.addParams("wei", wei);
		String signatureBaseString = baseString.getBaseString();
		// The key joins the two secrets with "&" without encoding either one; a null token secret
		// becomes the text "null" through string concatenation.
		oauth.oauth_signature = Utils.getSignature(signatureBaseString, oauth.oauth_consumer_secret + "&" + Oauth.oauth_token_secret);
		System.out.println("Oauth: " + oauth.toString());
		
		// Stays "false" on a non-200 status or any exception; on success the response body is
		// returned, requested as JSON through format=json.
		String ret = "false";
		try {
			HttpClient client = new DefaultHttpClient();
			HttpPost request = new HttpPost(url);
			
			HttpParams httpParams = request.getParams();
	        // Sets only a 20000 ms socket read timeout on this request; no connect timeout is set.
	        httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT,
	                new Integer(20000));

	        List <NameValuePair> nvps = new ArrayList <NameValuePair>();
	        nvps.add(new BasicNameValuePair("oauth_consumer_key",oauth.oauth_consumer_key));
	        nvps.add(new BasicNameValuePair("oauth_token",Oauth.oauth_token));
	        nvps.add(new BasicNameValuePair("oauth_nonce",oauth.oauth_nonce));
	        nvps.add(new BasicNameValuePair("oauth_timestamp",oauth.oauth_timestamp));
	        nvps.add(new BasicNameValuePair("oauth_signature",oauth.oauth_signature));
	        nvps.add(new BasicNameValuePair("oauth_signature_method","HMAC-SHA1"));
	        nvps.add(new BasicNameValuePair("oauth_version","1.0"));
	        nvps.add(new BasicNameValuePair("format","json"));
	        nvps.add(new BasicNameValuePair("content",content));
	        nvps.add(new BasicNameValuePair("clientip",clientip));
	        nvps.add(new BasicNameValuePair("jing",jing));
	        nvps.add(new BasicNameValuePair("wei",wei));
			
	        // Encodes the form body as UTF-8, so non-ASCII content survives.
	        request.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			
			HttpResponse response = client.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			// The body is read before the status check, so an error body can be printed.
			String sInfo = EntityUtils.toString(response.getEntity());
			
			if (statusCode == HttpStatus.SC_OK) {
				ret = sInfo;
			} else {
				System.out.println("response: "+ sInfo);
				ret = "false";
			}
		} catch (Exception e) {
			System.out.println(e.toString() );
			e.printStackTrace();
		} 
		return ret;
	}
	
	// 发布带图片的消息
	public static String sendPicMessage(Oauth oauth, String content, File file, String clientip, String jing, String wei, Context context) {
		// Same signing as sendMessage, but the body is multipart with the image under the form
		// name "pic"; the file itself is not part of the signed parameters.
		String url = Oauth.HOST + "/api/t/add_pic";
		String oauth_nonce = Utils.getRandomString(32);
		String oauth_timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		oauth.oauth_nonce = oauth_nonce;
		oauth.oauth_timestamp = oauth_timestamp;
		BaseString baseString = new BaseString();
		baseString.setHttpMethod("POST");
		baseString.setURL(url);
		baseString.addParams("oauth_consumer_key", oauth.oauth_consumer_key);
		baseString.addParams("oauth_token", Oauth.oauth_token);
		baseString.addParams("oauth_nonce", oauth.oauth_nonce);
		baseString.addParams("oauth_timestamp", oauth.oauth_timestamp);
		baseString.addParams("oauth_signature_method", "HMAC-SHA1");
		baseString.addParams("oauth_version", "1.0");
		baseString.addParams("format", "json");
		baseString.addParams("content", QStr.encode(content));
		baseString.addParams("clientip", clientip);
		baseString.addParams("jing", jing);
		baseString.addParams("wei", wei);
		String signatureBaseString = baseString.getBaseString();
		oauth.oauth_signature = Utils.getSignature(signatureBaseString, oauth.oauth_consumer_secret + "&" + Oauth.oauth_token_secret);
		Log.i("BindHelper", oauth.toString());
		
		String ret = "false";
		try {
			HttpClient client = new DefaultHttpClient();
			HttpPost request = new HttpPost(url);
			
			HttpParams httpParams = request.getParams();
	        httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT,
	                new Integer(20000));
	        
	        List <BasicNameValuePair> nvps = new ArrayList <BasicNameValuePair>();
	        nvps.add(new BasicNameValuePair("oauth_consumer_key",oauth.oauth_consumer_key));
	        nvps.add(new BasicNameValuePair("oauth_token",Oauth.oauth_token));
	        nvps.add(new BasicNameValuePair("oauth_version","1.0"));
	        nvps.add(new BasicNameValuePair("oauth_signature_method","HMAC-SHA1"));
	        nvps.add(new BasicNameValuePair("oauth_signature",oauth.oauth_signature));
	        nvps.add(new BasicNameValuePair("oauth_nonce",oauth.oauth_nonce));
	        nvps.add(new BasicNameValuePair("oauth_timestamp",oauth.oauth_timestamp));
	        nvps.add(new BasicNameValuePair("format","json"));
	        nvps.add(new BasicNameValuePair("content",content));
	        nvps.add(new BasicNameValuePair("clientip",clientip));
	        nvps.add(new BasicNameValuePair("jing",jing));
	        nvps.add(new BasicNameValuePair("wei",wei));
			
			// Text fields go as UTF-8 parts built by createMultipartEntity; its checked exception
			// is an IOException, so it lands in the IOException handler below.
			request.setEntity(createMultipartEntity("pic", file, nvps));
			
			HttpResponse response = client.execute(request);
			StatusLine status = response.getStatusLine();
			int statusCode = status.getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				// Unlike sendMessage, the body is read only on 200; on other statuses just the
				// code and the status line are logged.
				String sInfo = EntityUtils.toString(response.getEntity());
				ret = sInfo;
				Log.i("BindHelper", "result: " + sInfo);
			} else {
				Log.e("BindHelper", "" + statusCode + " " +status);
				ret = "false";
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
		return ret;
	}
	
	public static String follow(Oauth oauth, String name, String clientIp, Context context) {
		// Adds a friend by name, using the same nonce, timestamp and signing steps as the message
		// methods.
		String url = Oauth.HOST + "/api/friends/add";
		String oauth_nonce = Utils.getRandomString(32);
		String oauth_timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		oauth.oauth_nonce = oauth_nonce;
		oauth.oauth_timestamp = oauth_timestamp;
		
		BaseString baseString = new BaseString();
		baseString.setHttpMethod("POST");
		baseString.setURL(url);
		baseString.addParams("oauth_consumer_key", oauth.oauth_consumer_key);
		baseString.addParams("oauth_token", Oauth.oauth_token);
		baseString.addParams("oauth_nonce", oauth.oauth_nonce);
		baseString.addParams("oauth_timestamp", oauth.oauth_timestamp);
		baseString.addParams("oauth_signature_method", "HMAC-SHA1");
		baseString.addParams("oauth_version", "1.0");
		baseString.addParams("format", "json");
		// The single-argument URLEncoder.encode uses the platform default charset, and the body
		// sends the raw name, as with content in the message methods.
		baseString.addParams("name", URLEncoder.encode(name));
		baseString.addParams("clientip", clientIp);
		// Empty jing and wei are both signed and sent, keeping the signed set identical to the
		// body fields.
		baseString.addParams("jing", "");
		baseString.addParams("wei", "");
		String signatureBase = baseString.getBaseString();
		oauth.oauth_signature = Utils.getSignature(signatureBase, oauth.oauth_consumer_secret + "&" + Oauth.oauth_token_secret);
		Log.i("BindHelper", oauth.toString());
		String ret = "false";
		try {
			HttpClient client = new DefaultHttpClient();
			HttpPost request = new HttpPost(url);
			
			HttpParams httpParams = request.getParams();
	        httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT,
	                new Integer(20000));

	        List <NameValuePair> nvps = new ArrayList <NameValuePair>();
	        nvps.add(new BasicNameValuePair("oauth_consumer_key",oauth.oauth_consumer_key));
	        nvps.add(new BasicNameValuePair("oauth_token",Oauth.oauth_token));
	        nvps.add(new BasicNameValuePair("oauth_version","1.0"));
	        nvps.add(new BasicNameValuePair("oauth_signature_method","HMAC-SHA1"));
	        nvps.add(new BasicNameValuePair("oauth_signature",oauth.oauth_signature));
	        nvps.add(new BasicNameValuePair("oauth_nonce",oauth.oauth_nonce));
	        nvps.add(new BasicNameValuePair("oauth_timestamp",oauth.oauth_timestamp));
	        nvps.add(new BasicNameValuePair("format","json"));
	        nvps.add(new BasicNameValuePair("name",name));
	        nvps.add(new BasicNameValuePair("clientip",clientIp));
	        nvps.add(new BasicNameValuePair("jing",""));
	        nvps.add(new BasicNameValuePair("wei",""));
			
	        request.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			
			HttpResponse response = client.execute(request);
			StatusLine status = response.getStatusLine();
			int statusCode = status.getStatusCode();
			
			if (statusCode == HttpStatus.SC_OK) {
				String sInfo = EntityUtils.toString(response.getEntity());
				ret = sInfo;
				Log.i("BindHelper", "result: " + sInfo);
			} else {
				Log.e("BindHelper", "" + statusCode + " " + status);
				ret = "false";
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return ret;
	}
	
}
