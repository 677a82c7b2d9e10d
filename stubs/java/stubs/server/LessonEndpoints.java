/*
 * Part of the replacement server (see ReplacementServer): the endpoints of lesson preparation, courseware, downloads, favourites.
 * Tables (stubs/seed/lesson.json): softs (the courseware catalogue: each resource with its class, chapter, node and
 * filter ids, its pay mark, its form and the file under stubs/seed/files/ that is served for it), lessons (each
 * teacher's prepared lessons: bank, grade, teachmaterial) and favorites (each teacher's saved articles).
 * The socket protocol on port 11112 (login of a download or a favourite): the server greets with one line, the app
 * sends "$a$" + two 0x14 + user name + two 0x14 + soft id with no line end, the server answers one line: the
 * resource's 65 fields joined by two 0x14 (field 64 lists the download hosts), or 111 when user or soft is unknown.
 */
package stubs.server;

import static stubs.server.ReplacementServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.ReplacementServer.Req;
import stubs.server.ReplacementServer.Resp;

class LessonEndpoints implements Endpoints {
	private static final String SEP = "\u0014\u0014";
	private static final String[] FILTERS = { "classid", "chapterid", "nodeid", "specialid", "yearid", "areaid",
			"gradeid", "typeid", "isrecommend", "ishot" };
	private ReplacementServer server;

	@Override
	public void register(ReplacementServer server) {
		this.server = server;
		server.on("/showsoftclass.aspx", this::softList);
		server.on("/showsoft.aspx", this::softIntro);
		server.on("/DownLoad.aspx", this::download);
		server.on("/ZYT/AddBeiKe.aspx", this::addLesson);
		server.on("/ZYT/GetBeiKe.aspx", this::lessons);
		server.on("/ZYT/DeleteBeiKe.aspx", this::deleteLesson);
		server.on("/ZYT/AddFavoritesArticle.aspx", this::addFavorite);
		server.on("/ZYT/GetFavoritesArticle.aspx", this::favorites);
		server.on("/ZYT/DeleteFavoritesArticle.aspx", this::deleteFavorite);
		server.onSocket(this::socket);
	}


	private static int num(JsonObject o, String field) {
		return o.has(field) ? o.get(field).getAsInt() : 0;
	}


	private static Resp success(boolean ok) {
		return Resp.xml(XML + "<root><success>" + ok + "</success></root>");
	}

	private File file(JsonObject soft) {
		return new File(new File(System.getProperty("stubs.dir", "stubs"), "seed/files"), str(soft, "file"));
	}

	private int sizeKb(JsonObject soft) {
		return (int) ((file(soft).length() + 1023) / 1024);
	}

	private boolean userKnown(String userId) {
		return server.first("users", "userId", userId) != null;
	}

	/** One page (10 a page) of the resources that match every filter id given (0 = any). */
	private Resp softList(Req req) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		synchronized (server) {
			for (JsonElement e : server.table("softs")) {
				JsonObject soft = e.getAsJsonObject();
				boolean match = true;
				for (String f : FILTERS) {
					int want = req.intParam(f, 0);
					match &= want == 0 || num(soft, f) == want;
				}
				if (match) {
					found.add(soft);
				}
			}
		}
		int page = Math.max(1, req.intParam("page", 1));
		int introNum = req.intParam("IntroNum", 80);
		StringBuilder sb = new StringBuilder(XML).append("<root><c>").append(page).append("</c><a>").append(found.size())
				.append("</a>");
		for (JsonObject soft : found.subList(Math.min(found.size(), (page - 1) * 10), Math.min(found.size(), page * 10))) {
			String brief = str(soft, "intro");
			brief = brief.length() > introNum ? brief.substring(0, introNum) : brief;
			sb.append("<s><i>").append(num(soft, "id")).append("</i><t>").append(esc(str(soft, "title")))
					.append("</t><n>").append(esc(str(soft, "classname"))).append("</n><h>").append(esc(str(soft, "pay")))
					.append("</h><m>").append(str(soft, "form")).append("</m><j>").append(esc(brief)).append("</j></s>");
		}
		return Resp.xml(sb.append("</root>").toString());
	}

	/** The details of one resource. */
	private Resp softIntro(Req req) {
		JsonObject soft = server.first("softs", "id", req.param("SoftID", ""));
		if (soft == null) {
			return Resp.notFound();
		}
		return Resp.xml(XML + "<root><t>" + esc(str(soft, "title")) + "</t><v>" + esc(str(soft, "version")) + "</v><t>"
				+ esc(str(soft, "softtype")) + "</t><l>" + esc(str(soft, "language")) + "</l><a>" + esc(str(soft, "addtime"))
				+ "</a><s>" + sizeKb(soft) + "</s><p>" + esc(str(soft, "pay")) + "</p><n>" + esc(str(soft, "file"))
				+ "</n><i>" + esc(str(soft, "intro")) + "</i></root>");
	}

	/** The file of a free resource, from the Range start when one is asked; others get an HTML notice. */
	private Resp download(Req req) {
		JsonObject soft = server.first("softs", "id", req.param("InfoID", ""));
		if (soft == null || !str(soft, "pay").startsWith("f")) {
			Resp r = Resp.of("text/html; charset=utf-8", ("<html><head><title>notice</title></head><body><script>alert('"
					+ (soft == null ? "资料不存在" : "您的点数不足，不能下载此资料") + "')</script></body></html>")
					.getBytes(StandardCharsets.UTF_8));
			return r;
		}
		byte[] data;
		try {
			data = Files.readAllBytes(file(soft).toPath());
		} catch (Exception e) {
			return Resp.notFound();
		}
		String range = req.headers.get("range");
		Resp r = Resp.of("application/octet-stream", data);
		if (range != null && range.startsWith("bytes=")) {
			int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
			r = Resp.of("application/octet-stream", Arrays.copyOfRange(data, Math.min(from, data.length), data.length));
			r.status = 206;
		}
		return r;
	}

	private JsonObject lesson(String userId, String bank, String grade, String teachMaterial) {
		for (JsonObject l : server.where("lessons", "userid", userId)) {
			if (str(l, "bank").equals(bank) && str(l, "grade").equals(grade) && str(l, "teachmaterial").equals(teachMaterial)) {
				return l;
			}
		}
		return null;
	}

	/** Adds a prepared lesson; false when the teacher is unknown or already has it. */
	private Resp addLesson(Req req) {
		String userId = req.param("userid", "");
		synchronized (server) {
			String bank = req.param("bank", ""), grade = req.param("grade", ""), tm = req.param("teachmaterial", "");
			if (!userKnown(userId) || lesson(userId, bank, grade, tm) != null) {
				return success(false);
			}
			JsonObject l = new JsonObject();
			l.addProperty("userid", Integer.parseInt(userId));
			l.addProperty("bank", bank);
			l.addProperty("grade", grade);
			l.addProperty("teachmaterial", tm);
			server.table("lessons").add(l);
		}
		return success(true);
	}

	private Resp lessons(Req req) {
		StringBuilder sb = new StringBuilder(XML).append("<root>");
		for (JsonObject l : server.where("lessons", "userid", req.param("userid", ""))) {
			sb.append("<beike><bank>").append(esc(str(l, "bank"))).append("</bank><grade>").append(esc(str(l, "grade")))
					.append("</grade><teachmaterial>").append(esc(str(l, "teachmaterial"))).append("</teachmaterial></beike>");
		}
		return Resp.xml(sb.append("</root>").toString());
	}

	private Resp deleteLesson(Req req) {
		synchronized (server) {
			JsonObject l = lesson(req.param("userid", ""), req.param("bank", ""), req.param("grade", ""),
					req.param("teachmaterial", ""));
			return success(l != null && server.table("lessons").remove(l));
		}
	}

	private JsonObject favorite(String userId, String articleId) {
		for (JsonObject f : server.where("favorites", "userid", userId)) {
			if (str(f, "articleid").equals(articleId)) {
				return f;
			}
		}
		return null;
	}

	/** Saves a resource as the teacher's favourite; false when user or resource is unknown or it is saved already. */
	private Resp addFavorite(Req req) {
		String userId = req.param("userid", ""), articleId = req.param("articleid", "");
		synchronized (server) {
			if (!userKnown(userId) || server.first("softs", "id", articleId) == null || favorite(userId, articleId) != null) {
				return success(false);
			}
			JsonObject f = new JsonObject();
			f.addProperty("userid", Integer.parseInt(userId));
			f.addProperty("articleid", Integer.parseInt(articleId));
			f.addProperty("channelid", req.intParam("channelid", 0));
			f.addProperty("title", req.param("title", ""));
			f.addProperty("intro", req.param("intro", ""));
			f.addProperty("addtime", req.param("addtime", ""));
			f.addProperty("postfix", req.param("postfix", ""));
			server.table("favorites").add(f);
		}
		return success(true);
	}

	/** With an articleid: result tells whether it is saved; without: one page of the teacher's favourites. */
	private Resp favorites(Req req) {
		String userId = req.param("userid", ""), articleId = req.param("articleid", "0");
		List<JsonObject> all = server.where("favorites", "userid", userId);
		boolean one = !"0".equals(articleId);
		StringBuilder sb = new StringBuilder(XML).append("<root><result>")
				.append(one ? favorite(userId, articleId) != null : !all.isEmpty()).append("</result><totalcount>")
				.append(all.size()).append("</totalcount>");
		int size = Math.max(1, req.intParam("pagesize", 10)), index = Math.max(1, req.intParam("pageindex", 1));
		if (!one) {
			for (JsonObject f : all.subList(Math.min(all.size(), (index - 1) * size), Math.min(all.size(), index * size))) {
				sb.append("<article><channelid>").append(num(f, "channelid")).append("</channelid><articleid>")
						.append(num(f, "articleid")).append("</articleid><title>").append(esc(str(f, "title")))
						.append("</title><intro>").append(esc(str(f, "intro"))).append("</intro><postfix>")
						.append(esc(str(f, "postfix"))).append("</postfix></article>");
			}
		}
		return Resp.xml(sb.append("</root>").toString());
	}

	private Resp deleteFavorite(Req req) {
		synchronized (server) {
			JsonObject f = favorite(req.param("userid", ""), req.param("articleid", ""));
			return success(f != null && server.table("favorites").remove(f));
		}
	}

	/** The 65 fields the app stores for a resource (see DownInfoDbHelper.updateSoftInfo). */
	private String fields(JsonObject soft) {
		String[] f = new String[65];
		Arrays.fill(f, "");
		f[0] = "$a$";
		f[1] = str(soft, "id");
		f[2] = "0";
		f[3] = String.valueOf(num(soft, "channelid"));
		f[4] = "soft";
		f[5] = String.valueOf(num(soft, "classid"));
		f[6] = String.valueOf(num(soft, "chapterid"));
		f[7] = String.valueOf(num(soft, "nodeid"));
		f[8] = "0";
		f[9] = String.valueOf(num(soft, "specialid"));
		f[10] = str(soft, "title");
		f[12] = "0";
		f[14] = str(soft, "version");
		f[15] = str(soft, "author");
		f[16] = "0";
		f[17] = String.valueOf(num(soft, "areaid"));
		f[20] = str(soft, "addtime");
		for (int i = 22; i <= 25; i++) {
			f[i] = "0";
		}
		f[26] = String.valueOf(file(soft).length());
		f[28] = str(soft, "softtype");
		f[29] = str(soft, "language");
		f[32] = "false";
		f[33] = String.valueOf(num(soft, "ishot") == 1);
		f[34] = String.valueOf(num(soft, "isrecommend") == 1);
		f[35] = String.valueOf(str(soft, "pay").startsWith("u"));
		f[36] = str(soft, "intro").replace("\n", " ");
		f[38] = str(soft, "file");
		String pay = str(soft, "pay");
		f[40] = pay.startsWith("p") ? pay.substring(1) : "0";
		f[41] = pay.startsWith("$") ? pay.substring(1) : "0";
		f[42] = "false";
		f[43] = "3";
		f[46] = "false";
		f[49] = "false";
		f[50] = "0";
		f[54] = "false";
		for (int i = 56; i <= 60; i++) {
			f[i] = "0";
		}
		f[61] = "false";
		f[62] = "0";
		f[64] = "1,2,3,4";
		return String.join(SEP, f);
	}

	/** Greets, reads "$a$" + SEP + user name + SEP + soft id (sent with no line end) and answers one line. */
	private void socket(InputStream in, OutputStream out) throws Exception {
		out.write("XUEYI SOFT 1.0\r\n".getBytes(StandardCharsets.UTF_8));
		out.flush();
		byte[] buf = new byte[4096];
		StringBuilder sb = new StringBuilder();
		int n = in.read(buf);
		while (n > 0) {
			sb.append(new String(buf, 0, n, StandardCharsets.UTF_8));
			if (in.available() <= 0) {
				break;
			}
			n = in.read(buf);
		}
		String[] parts = sb.toString().split(SEP);
		JsonObject user = parts.length == 3 && parts[0].equals("$a$") ? server.first("users", "userName", parts[1]) : null;
		JsonObject soft = user == null ? null : server.first("softs", "id", parts[2].trim());
		String reply = soft == null ? "111" : fields(soft);
		out.write((reply + "\r\n").getBytes(StandardCharsets.UTF_8));
		out.flush();
	}
}
