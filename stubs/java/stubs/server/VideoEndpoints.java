/*
 * Part of the replacement server (see ReplacementServer): the endpoints of videos.
 * Tables (stubs/seed/video.json): videoSubjects (the subject numbers of the upload screen and their
 * names), videoUploadSettings (packagesize: the upload chunk size in KB), teacherVideos (the videos a
 * teacher uploaded: teacherid, title, fdesc, subject, istranslated, filesize, md5), videoUploads (the
 * chunks received of a file not yet joined), onlineVideoGroups (gradeid, bankid, name) and
 * onlineVideos (groupid, name, clips: id, wl in seconds, size in bytes). The files of uploaded videos
 * are kept in memory; the clips of online videos are built from their row and sent encrypted the
 * way the app's VideoCrypto reads them.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stubs.server.ReplacementServer.Req;
import stubs.server.ReplacementServer.Resp;

class VideoEndpoints implements Endpoints {
	/** Plain bytes of one encrypted block of a clip, as the app's VideoCrypto reads them. */
	private static final int CLIP_BLOCK = 1000 * 1000;
	private ReplacementServer server;
	/** The joined files of uploaded videos, by video id. */
	private final Map<Integer, byte[]> files = new ConcurrentHashMap<Integer, byte[]>();

	@Override
	public void register(ReplacementServer server) {
		this.server = server;
		server.on("/Video/GetVideoInfoList.aspx", this::videoInfoList);
		server.on("/Video/DeleteVideoinfo.aspx", this::deleteVideo);
		server.on("/Video/EditVideoinfo.aspx", this::editVideo);
		server.on("/Video/GetFileChunk.aspx", this::fileChunk);
		server.on("/Video/UploadVideo.aspx", this::uploadVideo);
		server.on("/Video/File.aspx", this::videoFile);
		server.on("/TiFen/GetVideoList.aspx", this::onlineVideoList);
		server.on("/TiFen/GetVideoInfoById.aspx", this::onlineVideoInfo);
		server.on("/TiFen/VideoClip.aspx", this::onlineVideoClip);
	}

	private static Resp result(Object value) {
		JsonObject inner = new JsonObject();
		if (value instanceof Boolean) {
			inner.addProperty("result", (Boolean) value);
		} else if (value instanceof Number) {
			inner.addProperty("result", (Number) value);
		} else {
			inner.addProperty("result", String.valueOf(value));
		}
		JsonObject out = new JsonObject();
		out.add("success_response", inner);
		return Resp.json(out);
	}

	private String subjectName(int subject) {
		JsonObject s = server.first("videoSubjects", "id", subject);
		return s == null ? "" : s.get("name").getAsString();
	}

	/** The videos the teacher uploaded, newest first. */
	private Resp videoInfoList(Req req) {
		JsonArray list = new JsonArray();
		synchronized (server) {
			for (JsonObject v : server.where("teacherVideos", "teacherid", req.param("teacherid", ""))) {
				JsonObject o = new JsonObject();
				int id = v.get("id").getAsInt();
				o.addProperty("id", id);
				o.addProperty("title", v.get("title").getAsString());
				o.addProperty("fdesc", v.get("fdesc").getAsString());
				o.addProperty("bankname", subjectName(v.get("subject").getAsInt()));
				o.addProperty("istranslated", v.get("istranslated").getAsInt());
				o.addProperty("filesize", v.get("filesize").getAsString());
				o.addProperty("mp4transpath", "http://" + req.host + "/Video/File.aspx?id=" + id);
				o.addProperty("jpgtranspath", "");
				list.add(o);
			}
		}
		JsonArray newestFirst = new JsonArray();
		for (int i = list.size() - 1; i >= 0; i--) {
			newestFirst.add(list.get(i));
		}
		JsonObject out = new JsonObject();
		out.add("success_response", newestFirst);
		return Resp.json(out);
	}

	private Resp deleteVideo(Req req) {
		synchronized (server) {
			JsonObject v = server.first("teacherVideos", "id", req.param("videoid", ""));
			if (v == null) {
				return result(false);
			}
			server.table("teacherVideos").remove(v);
			files.remove(v.get("id").getAsInt());
			return result(true);
		}
	}

	/** POST with the form fields title and desc. */
	private Resp editVideo(Req req) {
		synchronized (server) {
			JsonObject v = server.first("teacherVideos", "id", req.param("videoid", ""));
			String title = req.param("title", "").trim();
			if (v == null || title.isEmpty()) {
				return result(false);
			}
			v.addProperty("title", title);
			v.addProperty("fdesc", req.param("desc", ""));
			return result(true);
		}
	}

	private static String uploadKey(String userId, String md5) {
		return userId + "/" + md5;
	}

	/** The chunk size and the last chunk held in a row of the file (-1 when none is). */
	private Resp fileChunk(Req req) {
		JsonObject inner = new JsonObject();
		synchronized (server) {
			inner.addProperty("packagesize", server.table("videoUploadSettings").get(0).getAsJsonObject()
					.get("packagesize").getAsInt());
			int last = -1;
			for (JsonObject v : server.where("teacherVideos", "md5", req.param("hasfile", ""))) {
				if (v.get("teacherid").getAsString().equals(req.param("userid", ""))) {
					int chunkSize = 1024 * inner.get("packagesize").getAsInt();
					last = (v.get("filesize").getAsInt() + chunkSize - 1) / chunkSize - 1;
				}
			}
			JsonObject upload = server.first("videoUploads", "key", uploadKey(req.param("userid", ""), req.param("hasfile", "")));
			if (upload != null) {
				JsonObject chunks = upload.getAsJsonObject("chunks");
				while (chunks.has(String.valueOf(last + 1))) {
					last++;
				}
			}
			inner.addProperty("result", last);
		}
		JsonObject out = new JsonObject();
		out.add("success_response", inner);
		return Resp.json(out);
	}

	/**
	 * One chunk of a file, a multipart body with one file part. Once every chunk is there the file
	 * is joined; when its MD5 is the one the app gave, it becomes one of the teacher's videos.
	 */
	private Resp uploadVideo(Req req) throws Exception {
		String userId = req.param("userId", "");
		String md5 = req.param("hasFile", "");
		int chunks = req.intParam("chunks", 0);
		int chunk = req.intParam("chunk", -1);
		byte[] data = filePart(req.body);
		if (data == null || chunk < 0 || chunk >= chunks) {
			return result("0");
		}
		synchronized (server) {
			String key = uploadKey(userId, md5);
			JsonObject upload = server.first("videoUploads", "key", key);
			if (upload == null) {
				upload = new JsonObject();
				upload.addProperty("key", key);
				upload.add("chunks", new JsonObject());
				server.table("videoUploads").add(upload);
			}
			JsonObject held = upload.getAsJsonObject("chunks");
			held.addProperty(String.valueOf(chunk), Base64.getEncoder().encodeToString(data));
			for (int i = 0; i < chunks; i++) {
				if (!held.has(String.valueOf(i))) {
					return result("1");
				}
			}
			ByteArrayOutputStream file = new ByteArrayOutputStream();
			for (int i = 0; i < chunks; i++) {
				file.write(Base64.getDecoder().decode(held.get(String.valueOf(i)).getAsString()));
			}
			server.table("videoUploads").remove(upload);
			byte[] joined = file.toByteArray();
			String digest = md5Hex(joined);
			if (!md5.equalsIgnoreCase(digest)) {
				return result("0");
			}
			int id = server.nextId("teacherVideos", "id");
			JsonObject v = new JsonObject();
			v.addProperty("id", id);
			v.addProperty("teacherid", userId);
			v.addProperty("title", req.param("title", ""));
			v.addProperty("fdesc", req.param("fileDesc", ""));
			v.addProperty("fileName", req.param("fileName", ""));
			v.addProperty("subject", req.intParam("subject", 0));
			v.addProperty("istranslated", 1);
			v.addProperty("filesize", String.valueOf(joined.length));
			v.addProperty("md5", digest);
			server.table("teacherVideos").add(v);
			files.put(id, joined);
			return result("1");
		}
	}

	/** The bytes between the file part's headers and the closing boundary. */
	private static byte[] filePart(byte[] body) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int start = text.indexOf("\r\n\r\n");
		int end = text.lastIndexOf("\r\n--");
		if (start < 0 || end < start + 4) {
			return null;
		}
		byte[] out = new byte[end - start - 4];
		System.arraycopy(body, start + 4, out, 0, out.length);
		return out;
	}

	/** The file of an uploaded video; a seeded video's file is built from its row. */
	private Resp videoFile(Req req) {
		int id = req.intParam("id", 0);
		byte[] data = files.get(id);
		if (data == null) {
			JsonObject v = server.first("teacherVideos", "id", id);
			if (v == null) {
				return Resp.notFound();
			}
			data = fill(v.get("title").getAsString(), v.get("filesize").getAsInt());
		}
		return Resp.of("video/mp4", data);
	}

	/** The groups and videos of a grade and subject: success_response.categories.item. */
	private Resp onlineVideoList(Req req) {
		JsonArray items = new JsonArray();
		synchronized (server) {
			for (JsonObject group : server.where("onlineVideoGroups", "gradeid", req.param("gradeid", ""))) {
				if (!group.get("bankid").getAsString().equals(req.param("bankid", ""))) {
					continue;
				}
				JsonArray category = new JsonArray();
				for (JsonObject video : server.where("onlineVideos", "groupid", group.get("id").getAsInt())) {
					JsonObject c = new JsonObject();
					c.addProperty("id", video.get("id").getAsInt());
					c.addProperty("value", video.get("name").getAsString());
					category.add(c);
				}
				JsonObject item = new JsonObject();
				item.addProperty("name", group.get("name").getAsString());
				item.add("category", category);
				items.add(item);
			}
		}
		JsonObject categories = new JsonObject();
		categories.add("item", items);
		JsonObject inner = new JsonObject();
		inner.add("categories", categories);
		JsonObject out = new JsonObject();
		out.add("success_response", inner);
		return Resp.json(out);
	}

	/** The clips of an online video: count, whenlong (seconds) and childvideo (id, wl, url). */
	private Resp onlineVideoInfo(Req req) {
		JsonObject video = server.first("onlineVideos", "id", req.param("videoid", ""));
		if (video == null) {
			JsonObject error = new JsonObject();
			error.addProperty("error_response", "no such video");
			return Resp.json(error);
		}
		JsonArray children = new JsonArray();
		int whenlong = 0;
		for (JsonElement e : video.getAsJsonArray("clips")) {
			JsonObject clip = e.getAsJsonObject();
			JsonObject child = new JsonObject();
			child.addProperty("id", clip.get("id").getAsInt());
			child.addProperty("wl", clip.get("wl").getAsInt());
			child.addProperty("url", "http://" + req.host + "/TiFen/VideoClip.aspx?videoid=" + video.get("id").getAsInt()
					+ "&childid=" + clip.get("id").getAsInt());
			children.add(child);
			whenlong += clip.get("wl").getAsInt();
		}
		JsonObject inner = new JsonObject();
		inner.addProperty("count", children.size());
		inner.addProperty("whenlong", whenlong);
		inner.add("childvideo", children);
		JsonObject out = new JsonObject();
		out.add("success_response", inner);
		return Resp.json(out);
	}

	/**
	 * A clip, encrypted: each block of up to 1,000,000 plain bytes is AES/ECB with PKCS#7 padding
	 * under the first 16 upper-case hex digits of MD5("YOUR_KEY_PREFIX_" + videoId + "_" + childId).
	 */
	private Resp onlineVideoClip(Req req) throws Exception {
		JsonObject video = server.first("onlineVideos", "id", req.param("videoid", ""));
		if (video == null) {
			return Resp.notFound();
		}
		for (JsonElement e : video.getAsJsonArray("clips")) {
			JsonObject clip = e.getAsJsonObject();
			if (clip.get("id").getAsString().equals(req.param("childid"))) {
				byte[] plain = clipContent(video, clip);
				String key = md5Hex(("YOUR_KEY_PREFIX_" + video.get("id").getAsInt() + "_" + clip.get("id").getAsInt())
						.getBytes(StandardCharsets.UTF_8))
						.substring(0, 16).toUpperCase();
				Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
				cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				for (int off = 0; off < plain.length; off += CLIP_BLOCK) {
					out.write(cipher.doFinal(plain, off, Math.min(CLIP_BLOCK, plain.length - off)));
				}
				return Resp.of("video/mp4", out.toByteArray());
			}
		}
		return Resp.notFound();
	}

	/** The plain bytes of a clip: a line naming the video and clip, repeated to the clip's size. */
	static byte[] clipContent(JsonObject video, JsonObject clip) {
		return fill("video " + video.get("id").getAsInt() + " clip " + clip.get("id").getAsInt() + " "
				+ video.get("name").getAsString(), clip.get("size").getAsInt());
	}

	private static byte[] fill(String line, int size) {
		byte[] unit = (line + "\n").getBytes(StandardCharsets.UTF_8);
		byte[] out = new byte[size];
		for (int i = 0; i < size; i++) {
			out[i] = unit[i % unit.length];
		}
		return out;
	}

	private static String md5Hex(byte[] data) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
	}
}
