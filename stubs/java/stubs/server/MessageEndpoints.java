/*
 * Part of the replacement server (see ReplacementServer): the endpoints of classes, messages and notices.
 * Tables (stubs/seed/message.json): classes (classId, className, gradeName, classNumber, userId: the
 * teacher), students (studentId, studentName, studentNumber, classId, zxxkUserId: the student's account),
 * messages (messageId, userId: the teacher, sendName: the conversation, classId, studentIds, comment,
 * audioLength in seconds, audioFile: a voice file in stubs/seed/files, createDate) and notices (noticeId,
 * userId, noticeType: "1" a student to ask out of a class, "3" a request to join one, noticeContent,
 * relateUserId, relateUserName, relateClassId, relateClassName, process, isProcessed, createDate).
 * Voice files sent by the app are kept in memory and served back at /Upload/MessageAudio/<messageId>.mp3.
 */
package stubs.server;

import static stubs.server.ReplacementServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.ReplacementServer.Req;
import stubs.server.ReplacementServer.Resp;

class MessageEndpoints implements Endpoints {
	/** The conversation name under which the app lists the class notices. */
	static final String NOTICE_GROUP = "班级动态";
	private static final String AUDIO_PATH = "/Upload/MessageAudio/";
	private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
	private ReplacementServer server;
	/** Voice files of messages, by message id. */
	private final Map<Integer, byte[]> audio = new ConcurrentHashMap<Integer, byte[]>();

	@Override
	public void register(ReplacementServer server) {
		this.server = server;
		server.on("/ZYT/GetClassStudentListByUserID.aspx", this::classStudents);
		server.on("/ZYT/AddUserMessage.aspx", this::addMessage);
		server.on("/user/GetUserMessageGroupList.aspx", this::messageGroups);
		server.on("/user/GetMessageListBySendName.aspx", this::messagesBySendName);
		server.on("/user/DeleteMessageBySendName.aspx", this::deleteBySendName);
		server.on("/user/DeleteTeacherMessage.aspx", this::deleteMessage);
		server.on("/user/GetNoticeListByUserID.aspx", this::notices);
		server.on("/user/UpdateNoticeProcess.aspx", this::processNotice);
		server.on("/user/DeleteNoticeByUserID.aspx", this::deleteNotices);
		File files = new File(System.getProperty("stubs.dir", "stubs"), "seed/files");
		for (JsonElement e : server.table("messages")) {
			JsonObject m = e.getAsJsonObject();
			if (!str(m, "audioFile").isEmpty()) {
				try {
					addAudio(m.get("messageId").getAsInt(), Files.readAllBytes(new File(files, str(m, "audioFile")).toPath()));
				} catch (java.io.IOException ex) {
					throw new IllegalStateException(ex);
				}
			}
		}
	}



	private static Resp success(boolean ok) {
		return Resp.xml(XML + "<result>" + tag("success", ok) + "</result>");
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	private void addAudio(final int messageId, byte[] data) {
		audio.put(messageId, data);
		server.on(AUDIO_PATH + messageId + ".mp3", req -> {
			byte[] file = audio.get(messageId);
			return file == null ? Resp.notFound() : Resp.of("audio/mpeg", file);
		});
	}

	/** The teacher's classes (gradeclass) with their students. */
	private Resp classStudents(Req req) {
		StringBuilder sb = new StringBuilder(XML + "<classes>");
		synchronized (server) {
			for (JsonObject c : server.where("classes", "userId", req.param("userid", ""))) {
				sb.append("<gradeclass>").append(tag("classid", str(c, "classId"))).append(tag("gradename", str(c, "gradeName")))
						.append(tag("classname", str(c, "className")))
						.append(tag("classnumber", c.has("classNumber") ? str(c, "classNumber") : str(c, "className")))
						.append("<students>");
				for (JsonObject s : server.where("students", "classId", str(c, "classId"))) {
					sb.append("<student>").append(tag("id", str(s, "studentId"))).append(tag("studentname", str(s, "studentName")))
							.append(tag("studentnumber", str(s, "studentNumber")))
							.append(tag("zxxkuserid", s.has("zxxkUserId") ? str(s, "zxxkUserId") : str(s, "studentId")))
							.append("</student>");
				}
				sb.append("</students></gradeclass>");
			}
		}
		return Resp.xml(sb.append("</classes>").toString());
	}

	/** The parts of a multipart body by name. */
	static Map<String, byte[]> multipart(byte[] body) {
		Map<String, byte[]> parts = new LinkedHashMap<String, byte[]>();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int eol = text.indexOf("\r\n");
		if (eol <= 0) {
			return parts;
		}
		String delimiter = text.substring(0, eol);
		int pos = 0;
		while (true) {
			int start = text.indexOf(delimiter, pos);
			if (start < 0 || text.startsWith("--", start + delimiter.length())) {
				return parts;
			}
			int headEnd = text.indexOf("\r\n\r\n", start + delimiter.length());
			int next = headEnd < 0 ? -1 : text.indexOf("\r\n" + delimiter, headEnd + 4);
			if (next < 0) {
				return parts;
			}
			Matcher m = PART_NAME.matcher(text.substring(start, headEnd));
			if (m.find()) {
				parts.put(m.group(1), Arrays.copyOfRange(body, headEnd + 4, next));
			}
			pos = next + 2;
		}
	}

	private static String partText(Map<String, byte[]> parts, String name) throws Exception {
		byte[] v = parts.get(name);
		return v == null ? "" : URLDecoder.decode(new String(v, StandardCharsets.UTF_8), "UTF-8");
	}

	/** A text or voice message of the teacher to students of a class (multipart: studentids, sendname, comment, audiopath). */
	private Resp addMessage(Req req) throws Exception {
		Map<String, byte[]> parts = multipart(req.body);
		String comment = partText(parts, "comment");
		byte[] voice = parts.get("audiopath");
		String userId = req.param("userid", "");
		if (userId.isEmpty() || (comment.trim().isEmpty() && (voice == null || voice.length == 0))) {
			return success(false);
		}
		synchronized (server) {
			JsonObject m = new JsonObject();
			int id = server.nextId("messages", "messageId");
			m.addProperty("messageId", id);
			m.addProperty("userId", userId);
			m.addProperty("sendName", partText(parts, "sendname"));
			m.addProperty("classId", req.param("classid", ""));
			m.addProperty("studentIds", partText(parts, "studentids"));
			m.addProperty("comment", comment);
			m.addProperty("audioLength", voice == null ? 0 : req.intParam("audiolength", 0));
			m.addProperty("createDate", now());
			if (voice != null && voice.length > 0) {
				addAudio(id, voice);
			}
			server.table("messages").add(m);
		}
		return success(true);
	}

	private String audioUrl(Req req, JsonObject m) {
		int id = m.get("messageId").getAsInt();
		return audio.containsKey(id) ? "http://" + req.host + AUDIO_PATH + id + ".mp3" : "";
	}

	private List<JsonObject> newestFirst(List<JsonObject> rows) {
		List<JsonObject> out = new ArrayList<JsonObject>(rows);
		out.sort(Comparator.comparing((JsonObject o) -> str(o, "createDate")).reversed());
		return out;
	}

	/** One group per conversation with its newest message; the notices form the group 班级动态. */
	private Resp messageGroups(Req req) {
		String userId = req.param("userID", "");
		StringBuilder sb = new StringBuilder(XML + "<groups>");
		synchronized (server) {
			Map<String, JsonObject> newest = new LinkedHashMap<String, JsonObject>();
			for (JsonObject m : newestFirst(server.where("messages", "userId", userId))) {
				newest.putIfAbsent(str(m, "sendName"), m);
			}
			List<JsonObject> notices = newestFirst(server.where("notices", "userId", userId));
			if (!notices.isEmpty()) {
				sb.append("<group>").append(tag("sendname", NOTICE_GROUP)).append(tag("comment", str(notices.get(0), "noticeContent")))
						.append(tag("audiopath", "")).append(tag("createdate", str(notices.get(0), "createDate")))
						.append(tag("userid", userId)).append("</group>");
			}
			for (JsonObject m : newest.values()) {
				sb.append("<group>").append(tag("sendname", str(m, "sendName"))).append(tag("comment", str(m, "comment")))
						.append(tag("audiopath", audioUrl(req, m))).append(tag("createdate", str(m, "createDate")))
						.append(tag("userid", userId)).append("</group>");
			}
		}
		return Resp.xml(sb.append("</groups>").toString());
	}

	/** One page (pageindex from 1, pagesize) of a conversation's messages, newest first. */
	private Resp messagesBySendName(Req req) {
		int pageIndex = Math.max(1, req.intParam("pageindex", 1));
		int pageSize = Math.max(1, req.intParam("pagesize", 20));
		List<JsonObject> all = new ArrayList<JsonObject>();
		synchronized (server) {
			for (JsonObject m : newestFirst(server.where("messages", "userId", req.param("userid", "")))) {
				if (str(m, "sendName").equals(req.param("sendname", ""))) {
					all.add(m);
				}
			}
		}
		List<JsonObject> page = all.subList(Math.min(all.size(), (pageIndex - 1) * pageSize),
				Math.min(all.size(), pageIndex * pageSize));
		StringBuilder sb = new StringBuilder(XML + "<messages>").append(tag("totalcount", all.size()))
				.append(tag("curcount", page.size()));
		for (JsonObject m : page) {
			sb.append("<message>").append(tag("usermessageid", str(m, "messageId"))).append(tag("userid", str(m, "userId")))
					.append(tag("comment", str(m, "comment"))).append(tag("audiopath", audioUrl(req, m)))
					.append(tag("createdates", str(m, "createDate"))).append(tag("createdate", str(m, "createDate")))
					.append(tag("sendname", str(m, "sendName"))).append(tag("audiolength", str(m, "audioLength")))
					.append("</message>");
		}
		return Resp.xml(sb.append("</messages>").toString());
	}

	private Resp deleteBySendName(Req req) {
		synchronized (server) {
			List<JsonObject> gone = new ArrayList<JsonObject>();
			for (JsonObject m : server.where("messages", "userId", req.param("userid", ""))) {
				if (str(m, "sendName").equals(req.param("sendname", ""))) {
					gone.add(m);
				}
			}
			for (JsonObject m : gone) {
				server.table("messages").remove(m);
				audio.remove(m.get("messageId").getAsInt());
			}
			return success(!gone.isEmpty());
		}
	}

	private Resp deleteMessage(Req req) {
		synchronized (server) {
			JsonObject m = server.first("messages", "messageId", req.param("id", ""));
			if (m == null) {
				return success(false);
			}
			server.table("messages").remove(m);
			audio.remove(m.get("messageId").getAsInt());
			return success(true);
		}
	}

	/** One page (curpage from 1, pagesize) of the teacher's notices, newest first. */
	private Resp notices(Req req) {
		int page = Math.max(1, req.intParam("curpage", 1));
		int pageSize = Math.max(1, req.intParam("pagesize", 20));
		List<JsonObject> all;
		synchronized (server) {
			all = newestFirst(server.where("notices", "userId", req.param("userid", "")));
		}
		List<JsonObject> rows = all.subList(Math.min(all.size(), (page - 1) * pageSize), Math.min(all.size(), page * pageSize));
		StringBuilder sb = new StringBuilder(XML + "<notices>").append(tag("totalcount", all.size()))
				.append(tag("curcount", rows.size())).append(tag("pagesize", pageSize));
		for (JsonObject n : rows) {
			sb.append("<notice>").append(tag("id", str(n, "noticeId"))).append(tag("userid", str(n, "userId")))
					.append(tag("relateuserid", str(n, "relateUserId"))).append(tag("noticetype", str(n, "noticeType")))
					.append(tag("noticecontent", str(n, "noticeContent")))
					.append(tag("isprocessed", !str(n, "process").isEmpty())).append(tag("process", str(n, "process")))
					.append(tag("relateclassid", str(n, "relateClassId"))).append(tag("relateclassname", str(n, "relateClassName")))
					.append(tag("relateusername", str(n, "relateUserName"))).append(tag("createdate", str(n, "createDate")))
					.append("</notice>");
		}
		return Resp.xml(sb.append("</notices>").toString());
	}

	/**
	 * processtype 1 asks the student out of the class (removed from its students), 3 agrees to a join
	 * request (the student is added to the class), 2 refuses it. The notice keeps the outcome.
	 */
	private Resp processNotice(Req req) {
		synchronized (server) {
			JsonObject n = server.first("notices", "noticeId", req.param("noticeid", ""));
			String type = req.param("processtype", "");
			if (n == null || !str(n, "process").isEmpty()) {
				return success(false);
			}
			String classId = str(n, "relateClassId");
			String studentUser = str(n, "relateUserId");
			if ("1".equals(type) && "1".equals(str(n, "noticeType"))) {
				for (JsonObject s : server.where("students", "classId", classId)) {
					if (str(s, "zxxkUserId").equals(studentUser)) {
						server.table("students").remove(s);
					}
				}
				n.addProperty("process", "已删除");
			} else if ("3".equals(type) && "3".equals(str(n, "noticeType"))) {
				JsonObject s = new JsonObject();
				s.addProperty("studentId", server.nextId("students", "studentId"));
				s.addProperty("studentName", str(n, "relateUserName"));
				s.addProperty("studentNumber", "");
				s.addProperty("classId", classId);
				s.addProperty("zxxkUserId", studentUser);
				server.table("students").add(s);
				n.addProperty("process", "已同意");
			} else if ("2".equals(type) && "3".equals(str(n, "noticeType"))) {
				n.addProperty("process", "已拒绝");
			} else {
				return success(false);
			}
			return success(true);
		}
	}

	private Resp deleteNotices(Req req) {
		synchronized (server) {
			List<JsonObject> gone = server.where("notices", "userId", req.param("userid", ""));
			for (JsonObject n : gone) {
				server.table("notices").remove(n);
			}
			return success(!gone.isEmpty());
		}
	}
}
