/*
 * Part of the replacement server (see ReplacementServer): the endpoints of accounts, register, log in, start-up sync, update check.
 * Tables (stubs/seed/account.json): users (the teachers' accounts; password is the MD5 hex the app sends,
 * trialDueDate and bankDueDates[].dueDate as yyyy-MM-dd), mobileCodes (verification codes sent, the text
 * message stand-in), quesBanks, quesTypes, nodeCategories (the start-up sync data) and productVersions.
 */
package stubs.server;

import static stubs.server.ReplacementServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.server.ReplacementServer.Req;
import stubs.server.ReplacementServer.Resp;

class AccountEndpoints implements Endpoints {
	private final Random random = new Random();
	private ReplacementServer server;

	@Override
	public void register(ReplacementServer server) {
		this.server = server;
		server.on("/User/MobileClientReg.aspx", this::mobileClientReg);
		server.on("/User/Login.aspx", this::login);
		server.on("/ZYT/SyncUserStatus.aspx", this::syncUserStatus);
		server.on("/ZYT/SyncNodeCategory.aspx", this::syncNodeCategory);
		server.on("/Product/CheckVer.aspx", this::checkVersion);
		for (JsonElement e : server.table("productVersions")) {
			final JsonObject version = e.getAsJsonObject();
			server.on(URI.create(version.get("path").getAsString()).getPath(), req -> download(version));
		}
	}

	/** True when neither the trial nor a paid date of the bank (any bank for 0) reaches today. */
	static boolean expired(JsonObject user, int bankId) {
		String until = str(user, "trialDueDate");
		if (user.has("bankDueDates")) {
			for (JsonElement e : user.getAsJsonArray("bankDueDates")) {
				JsonObject due = e.getAsJsonObject();
				if ((bankId == 0 || due.get("bankId").getAsInt() == bankId) && str(due, "dueDate").compareTo(until) > 0) {
					until = str(due, "dueDate");
				}
			}
		}
		return until.compareTo(LocalDate.now().toString()) < 0;
	}


	private static Resp regError(int code, String msg) {
		return Resp.xml(XML + "<result response=\"error\"><code>" + code + "</code><msg>" + ReplacementServer.esc(msg)
				+ "</msg></result>");
	}

	/** RegAction SendMobileCode: a new code for the number (the text message is the mobileCodes row); RegisterUser: the account. */
	private Resp mobileClientReg(Req req) {
		String mobile = req.param("RegUserMobile", "");
		synchronized (server) {
			if ("SendMobileCode".equals(req.param("RegAction"))) {
				if (!mobile.matches("1\\d{10}")) {
					return regError(1, "The mobile number is not valid");
				}
				if (server.first("users", "mobile", mobile) != null) {
					return regError(2, "This mobile number is already registered");
				}
				JsonObject apply = server.first("mobileCodes", "applyId", req.param("ApplyID", "-1"));
				if (apply == null || !mobile.equals(str(apply, "mobile"))) {
					apply = new JsonObject();
					apply.addProperty("applyId", server.nextId("mobileCodes", "applyId"));
					apply.addProperty("mobile", mobile);
					server.table("mobileCodes").add(apply);
				}
				apply.addProperty("code", String.valueOf(100000 + random.nextInt(900000)));
				return Resp.xml(XML + "<result response=\"success\"><ApplyID>" + apply.get("applyId").getAsString()
						+ "</ApplyID></result>");
			}
			if ("RegisterUser".equals(req.param("RegAction"))) {
				JsonObject apply = server.first("mobileCodes", "applyId", req.param("ApplyID", "-1"));
				if (apply == null || !mobile.equals(str(apply, "mobile")) || !str(apply, "code").equals(req.param("RegApplySn"))) {
					return regError(3, "The verification code is wrong");
				}
				String name = req.param("UserName", "");
				if (server.first("users", "userName", name) != null) {
					return regError(4, "The user name is already taken");
				}
				JsonObject user = new JsonObject();
				int userId = server.nextId("users", "userId");
				user.addProperty("userId", userId);
				user.addProperty("userName", name);
				user.addProperty("password", req.param("UserPassword", ""));
				user.addProperty("mobile", mobile);
				user.addProperty("type", "100002".equals(req.param("userIdentity")) ? "T" : "S");
				user.addProperty("schoolId", 0);
				user.addProperty("schoolName", "");
				user.addProperty("passportSn", "");
				user.addProperty("point", "0");
				user.addProperty("money", "0");
				user.addProperty("userGroupId", 2);
				user.addProperty("chargeMode", 0);
				user.addProperty("normalPoint", 0);
				user.addProperty("seniorPoint", 0);
				user.addProperty("rmb", 0);
				user.addProperty("sFlag", false);
				user.addProperty("online", false);
				user.addProperty("trialDueDate", LocalDate.now().minusDays(1).toString());
				user.add("bankDueDates", new com.google.gson.JsonArray());
				server.table("users").add(user);
				server.table("mobileCodes").remove(apply);
				return Resp.xml(XML + "<result response=\"success\"><UserID>" + userId + "</UserID></result>");
			}
		}
		return regError(9, "Unknown action");
	}

	/** The account for user name and password hash; a wrong password names the account with a message. */
	private Resp login(Req req) {
		JsonObject user = server.first("users", "userName", req.param("username", ""));
		if (user == null) {
			return Resp.xml(XML + "<user><msg>The user name does not exist</msg></user>");
		}
		if (!str(user, "password").equalsIgnoreCase(req.param("userpassword", ""))) {
			return Resp.xml(XML + "<user><userID>" + str(user, "userId") + "</userID><msg>The password is wrong</msg></user>");
		}
		String sn = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
		user.addProperty("passportSn", sn);
		long days = 0;
		String until = str(user, "trialDueDate");
		for (JsonElement e : user.getAsJsonArray("bankDueDates")) {
			until = str(e.getAsJsonObject(), "dueDate").compareTo(until) > 0 ? str(e.getAsJsonObject(), "dueDate") : until;
		}
		if (!until.isEmpty() && !expired(user, 0)) {
			days = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(until));
		}
		return Resp.xml(XML + "<user><userID>" + str(user, "userId") + "</userID><passportSn>" + sn + "</passportSn><userName>"
				+ ReplacementServer.esc(str(user, "userName")) + "</userName><point>" + str(user, "point") + "</point><money>"
				+ str(user, "money") + "</money><usergroupid>" + str(user, "userGroupId") + "</usergroupid><chargemode>"
				+ str(user, "chargeMode") + "</chargemode><days>" + days + "</days><schoolid>" + str(user, "schoolId")
				+ "</schoolid></user>");
	}

	/** Marks the user online and says whether the account (for the bank asked) has expired. */
	private Resp syncUserStatus(Req req) {
		JsonObject user = server.first("users", "userId", req.param("userId", ""));
		if (user == null) {
			return Resp.xml(XML + "<sync><error>The user does not exist</error></sync>");
		}
		user.addProperty("online", true);
		user.addProperty("lastSync", LocalDateTime.now().toString());
		return Resp.xml(XML + "<sync><expireflag>" + expired(user, req.intParam("bankId", 0)) + "</expireflag><sflag>"
				+ str(user, "sFlag") + "</sflag></sync>");
	}

	/** Categories changed after SyncDate (yyyy_MM_dd_HH_mm_ss), question types above maxquestypeid, all banks. */
	private Resp syncNodeCategory(Req req) {
		String[] p = req.param("SyncDate", "2000_01_01_00_00_00").split("_");
		String since = p.length < 6 ? "" : p[0] + "-" + p[1] + "-" + p[2] + " " + p[3] + ":" + p[4] + ":" + p[5];
		int maxTypeId = req.intParam("maxquestypeid", 0);
		StringBuilder sb = new StringBuilder(XML + "<sync><sysdate>");
		sb.append(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))).append("</sysdate><categories>");
		for (JsonElement e : server.table("nodeCategories")) {
			JsonObject c = e.getAsJsonObject();
			if (str(c, "updated").compareTo(since) > 0) {
				sb.append("<category><categoryid>").append(str(c, "categoryId")).append("</categoryid><categoryname>")
						.append(ReplacementServer.esc(str(c, "categoryName"))).append("</categoryname><nodeid>")
						.append(str(c, "nodeId")).append("</nodeid><nodename>").append(ReplacementServer.esc(str(c, "nodeName")))
						.append("</nodename><parentcategoryid>").append(str(c, "parentCategoryId"))
						.append("</parentcategoryid><ordernumber>").append(str(c, "orderNumber"))
						.append("</ordernumber><teachmaterialid>").append(str(c, "teachMaterialId"))
						.append("</teachmaterialid><gradeid>").append(str(c, "gradeId")).append("</gradeid><type>")
						.append(str(c, "type")).append("</type></category>");
			}
		}
		sb.append("</categories><questypes>");
		for (JsonElement e : server.table("quesTypes")) {
			JsonObject t = e.getAsJsonObject();
			if (t.get("id").getAsInt() > maxTypeId) {
				sb.append("<questype><id>").append(str(t, "id")).append("</id><questypename>")
						.append(ReplacementServer.esc(str(t, "quesTypeName"))).append("</questypename><isselecttype>")
						.append(str(t, "isSelectType")).append("</isselecttype><orderindex>").append(str(t, "orderIndex"))
						.append("</orderindex><homeworkquespoint>").append(str(t, "homeworkQuesPoint"))
						.append("</homeworkquespoint></questype>");
			}
		}
		sb.append("</questypes><banks>");
		for (JsonElement e : server.table("quesBanks")) {
			JsonObject b = e.getAsJsonObject();
			sb.append("<bank><bankid>").append(str(b, "bankId")).append("</bankid><bankname>")
					.append(ReplacementServer.esc(str(b, "bankName"))).append("</bankname><includequestype>")
					.append(str(b, "includeQuesType")).append("</includequestype></bank>");
		}
		return Resp.xml(sb.append("</banks></sync>").toString());
	}

	/** Compares the app's version with the newest of its product. */
	private Resp checkVersion(Req req) {
		JsonObject newest = null;
		for (JsonObject v : server.where("productVersions", "productCode", req.param("ProductCode", ""))) {
			if (newest == null || compareVersions(str(v, "versionCode"), str(newest, "versionCode")) > 0) {
				newest = v;
			}
		}
		if (newest == null) {
			return Resp.xml(XML + "<result response=\"error\"><msg>Unknown product</msg></result>");
		}
		if (compareVersions(str(newest, "versionCode"), req.param("VersionCode", "")) <= 0) {
			return Resp.xml(XML + "<result response=\"success\"><NewVersion>false</NewVersion></result>");
		}
		return Resp.xml(XML + "<result response=\"success\"><NewVersion>true</NewVersion><VersionCode>"
				+ ReplacementServer.esc(str(newest, "versionCode")) + "</VersionCode><VersionInfo>"
				+ ReplacementServer.esc(str(newest, "versionInfo")) + "</VersionInfo><VersionPath>"
				+ ReplacementServer.esc(str(newest, "path")) + "</VersionPath><VersionForce>" + str(newest, "force")
				+ "</VersionForce><VersionType>" + ReplacementServer.esc(str(newest, "type")) + "</VersionType></result>");
	}

	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = num(x, i) - num(y, i);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int num(String[] parts, int i) {
		try {
			return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The package of a version: a zip whose entry names the product, version and notes. */
	private Resp download(JsonObject version) throws Exception {
		// The body is a zip holding only a version.txt entry with the product code, the version
		// and the notes. It is sent with the Android package content type, but unlike a real app
		// package it has no manifest or code, so Android cannot install it.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write((str(version, "productCode") + " " + str(version, "versionCode") + "\n" + str(version, "versionInfo"))
					.getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return Resp.of("application/vnd.android.package-archive", bytes.toByteArray());
	}
}
