/*
 * Part of the replacement server (see ReplacementServer): the endpoints of main screen, homework lists, personal centre, settings, packages, expiry.
 * Tables (stubs/seed/main.json): banners (the home tab's carousel: id, pagetype, requesturl, color of
 * its picture, which is drawn on request), payOrderInfo (the package terms and prices by type) and
 * userClasses (a teacher's classes with the scanning switch and the answer-view time code). Read from
 * the other areas: users (trial and paid-until dates, account.json), classes (message.json), homework
 * and assignments (arrange.json), answers (correct.json). The expiry answer itself (SyncUserStatus)
 * is AccountEndpoints'.
 */
package stubs.server;

import static stubs.server.ReplacementServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import stubs.server.ReplacementServer.Req;
import stubs.server.ReplacementServer.Resp;

class MainEndpoints implements Endpoints {
	private ReplacementServer server;

	@Override
	public void register(ReplacementServer server) {
		this.server = server;
		server.on("/RecEvent/HomeWorkRecEventList.aspx", this::banners);
		server.on("/RecEvent/Pic.aspx", this::bannerPicture);
		server.on("/ZYT/HomeWorkListForTeacher.aspx", this::homeworkList);
		server.on("/ZYT/DelHomeWorkById.aspx", this::deleteHomework);
		server.on("/ZYT/HomeWorkListForStatisticalData20150922.aspx", this::assignedHomeworkList);
		server.on("/ZYT/GetTeacherInfo.aspx", this::teacherInfo);
		server.on("/ZYT/GetDefaultPayOrderInfo.aspx", this::payOrderInfo);
		server.on("/user/GetUserClass.aspx", this::userClasses);
		server.on("/user/SetScanUserClass.aspx", this::setScanUserClass);
	}



	private static Resp success(boolean ok) {
		return Resp.xml(XML + "<result><success>" + ok + "</success></result>");
	}

	/**
	 * The carousel; changeflag names the current set ("0000" when there is none), so a client that
	 * sends the same flag already has it.
	 */
	private Resp banners(Req req) {
		StringBuilder items = new StringBuilder();
		int count = 0;
		synchronized (server) {
			for (JsonElement e : server.table("banners")) {
				JsonObject b = e.getAsJsonObject();
				items.append("<recevents><picurl>http://banner-admin.example/RecEvent/Pic.aspx?id=").append(str(b, "id"))
						.append("</picurl><pagetype>").append(str(b, "pagetype")).append("</pagetype><requesturl>")
						.append(esc(str(b, "requesturl"))).append("</requesturl></recevents>");
				count++;
			}
		}
		String flag = count == 0 ? "0000" : String.format("%08x", items.toString().hashCode());
		if (flag.equals(req.param("changeflag"))) {
			return Resp.xml(XML + "<recevent response=\"success\"><changeflag>" + flag + "</changeflag></recevent>");
		}
		return Resp.xml(XML + "<recevent response=\"success\"><changeflag>" + flag + "</changeflag><count>" + count
				+ "</count>" + items + "</recevent>");
	}

	/** A banner's picture: a PNG in its colour, 640 x 256. */
	private Resp bannerPicture(Req req) throws Exception {
		JsonObject b = server.first("banners", "id", req.param("id", ""));
		if (b == null) {
			return Resp.notFound();
		}
		BufferedImage image = new BufferedImage(640, 256, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = image.createGraphics();
		g.setColor(Color.decode(str(b, "color")));
		g.fillRect(0, 0, 640, 256);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return Resp.of("image/png", out.toByteArray());
	}

	/**
	 * The teacher's homework in one state (1 unused, 2 printed, 3 arranged), newest first, one page;
	 * question type lists comma-separated.
	 */
	private Resp homeworkList(Req req) {
		String state = new String[] { "", "unused", "printed", "arranged" }[Math.max(0, Math.min(3, req.intParam("state", 0)))];
		int page = Math.max(1, req.intParam("curpage", 1));
		int size = Math.max(1, req.intParam("pagesize", 20));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		synchronized (server) {
			for (JsonObject h : server.where("homework", "userId", req.param("userid", ""))) {
				if (state.equals(str(h, "state"))) {
					rows.add(h);
				}
			}
		}
		rows.sort((a, b) -> str(b, "createDate").compareTo(str(a, "createDate")));
		StringBuilder sb = new StringBuilder(XML + "<homeworks><allcount>" + rows.size() + "</allcount>");
		for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
			JsonObject h = rows.get(i);
			sb.append("<homework><homeworkid>").append(str(h, "homeworkId")).append("</homeworkid><homeworkname>")
					.append(esc(str(h, "homeworkName"))).append("</homeworkname><bankid>").append(str(h, "bankId"))
					.append("</bankid><audiopath>").append(esc(str(h, "audioPath"))).append("</audiopath><createdate>")
					.append(esc(str(h, "createDate"))).append("</createdate><comment>").append(esc(str(h, "comment")))
					.append("</comment><teachmaterialid>").append(str(h, "teachmaterialId"))
					.append("</teachmaterialid><teachmaterialname>").append(esc(str(h, "teachmaterialName")))
					.append("</teachmaterialname><gradeid>").append(str(h, "gradeId")).append("</gradeid><gradename>")
					.append(esc(str(h, "gradeName"))).append("</gradename><trtype>").append(str(h, "trType"))
					.append("</trtype><questypeids>").append(esc(str(h, "quesTypeIds").replace('^', ','))).append("</questypeids><questypenames>")
					.append(esc(str(h, "quesTypeNames").replace('^', ','))).append("</questypenames><chapterid>").append(str(h, "chapterId"))
					.append("</chapterid><chaptername>").append(esc(str(h, "chapterName"))).append("</chaptername></homework>");
		}
		return Resp.xml(sb.append("</homeworks>").toString());
	}

	/** Deletes a homework with its questions and assignments. */
	private Resp deleteHomework(Req req) {
		synchronized (server) {
			JsonObject h = server.first("homework", "homeworkId", req.param("homeworkid", ""));
			if (h == null) {
				return success(false);
			}
			server.table("homework").remove(h);
			for (String table : new String[] { "homeworkQuestions", "assignments", "assignmentStudents" }) {
				for (JsonObject row : server.where(table, "homeworkId", str(h, "homeworkId"))) {
					server.table(table).remove(row);
				}
			}
			return success(true);
		}
	}

	/**
	 * The teacher's homework as arranged to classes, newest first, one page (trflag 0 knowledge-point
	 * homework, 1 TR-book homework): who took part, who handed in, the share of hand-ins scoring at
	 * least 60 percent and their average minutes.
	 */
	private Resp assignedHomeworkList(Req req) {
		boolean trWanted = "1".equals(req.param("trflag"));
		int page = Math.max(1, req.intParam("curpage", 1));
		int size = Math.max(1, req.intParam("pagesize", 10));
		List<JsonObject[]> rows = new ArrayList<JsonObject[]>();
		StringBuilder sb = new StringBuilder();
		synchronized (server) {
			for (JsonObject h : server.where("homework", "userId", req.param("userid", ""))) {
				boolean tr = !"0".equals(str(h, "trType")) && !str(h, "trType").isEmpty();
				if (tr == trWanted) {
					for (JsonObject a : server.where("assignments", "homeworkId", str(h, "homeworkId"))) {
						rows.add(new JsonObject[] { h, a });
					}
				}
			}
			rows.sort((x, y) -> str(y[1], "createDate").compareTo(str(x[1], "createDate")));
			sb.append(XML + "<homeworks><allcount>").append(rows.size()).append("</allcount>");
			for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
				JsonObject h = rows.get(i)[0];
				JsonObject a = rows.get(i)[1];
				String assignId = str(a, "assignId");
				int participants = a.has("studentIds") ? a.getAsJsonArray("studentIds").size() : 0;
				Set<String> handedIn = new HashSet<String>();
				int passed = 0;
				double minutes = 0;
				for (JsonObject answer : server.where("answers", "homeworkAssignId", assignId)) {
					if (handedIn.add(str(answer, "studentId"))) {
						minutes += answer.has("minutes") ? answer.get("minutes").getAsDouble() : 0;
						if (answer.has("score") && answer.has("totalScore")
								&& answer.get("score").getAsDouble() >= 0.6 * answer.get("totalScore").getAsDouble()) {
							passed++;
						}
					}
				}
				sb.append("<homework><homeworkid>").append(str(h, "homeworkId")).append("</homeworkid><homeworkname>")
						.append(esc(str(h, "homeworkName"))).append("</homeworkname><homeworkassignid>").append(assignId)
						.append("</homeworkassignid><classid>").append(str(a, "classId")).append("</classid><bankid>")
						.append(str(h, "bankId")).append("</bankid><classname>")
						.append(esc(str(a, "className"))).append("</classname><participantscount>")
						.append(participants).append("</participantscount><completecount>").append(handedIn.size())
						.append("</completecount><qualificationrate>")
						.append(handedIn.isEmpty() ? 0 : Math.round(100.0 * passed / handedIn.size()))
						.append("</qualificationrate><minutes>").append(handedIn.isEmpty() ? 0 : Math.round(minutes / handedIn.size()))
						.append("</minutes><marktime>")
						.append(esc(str(a, "createDate").replace('-', '/'))).append("</marktime></homework>");
			}
		}
		return Resp.xml(sb.append("</homeworks>").toString());
	}

	/**
	 * The teacher's profile: "高级" (senior) while a bank is paid up, else "普通" (normal) with the
	 * trial date; dates as yyyy/MM/dd.
	 */
	private Resp teacherInfo(Req req) {
		JsonObject user = server.first("users", "userId", req.param("userid", ""));
		if (user == null) {
			return Resp.xml(XML + "<teacher><msg>The user does not exist</msg></teacher>");
		}
		String today = LocalDate.now().toString();
		StringBuilder banks = new StringBuilder();
		if (user.has("bankDueDates")) {
			for (JsonElement e : user.getAsJsonArray("bankDueDates")) {
				JsonObject due = e.getAsJsonObject();
				if (str(due, "dueDate").compareTo(today) >= 0) {
					banks.append("<bankduedate><bankid>").append(str(due, "bankId")).append("</bankid><bankname>")
							.append(esc(str(due, "bankName"))).append("</bankname><duedate>")
							.append(str(due, "dueDate").replace('-', '/')).append("</duedate></bankduedate>");
				}
			}
		}
		return Resp.xml(XML + "<teacher><msg></msg><userid>" + str(user, "userId") + "</userid><username>"
				+ esc(str(user, "userName")) + "</username><schoolid>" + str(user, "schoolId") + "</schoolid><schoolname>"
				+ esc(str(user, "schoolName")) + "</schoolname><type>" + (banks.length() > 0 ? "高级" : "普通")
				+ "</type><trialduedate>" + str(user, "trialDueDate").replace('-', '/') + "</trialduedate><normalpoint>"
				+ str(user, "normalPoint") + "</normalpoint><seniorpoint>" + str(user, "seniorPoint") + "</seniorpoint><serverdate>"
				+ today.replace('-', '/') + "</serverdate><rmb>" + str(user, "rmb") + "</rmb><bankduedates>" + banks
				+ "</bankduedates></teacher>");
	}

	/** The terms and prices of a package type; an unknown type is not found. */
	private Resp payOrderInfo(Req req) {
		JsonObject p = server.first("payOrderInfo", "type", req.param("type", ""));
		if (p == null) {
			return Resp.notFound();
		}
		StringBuilder sb = new StringBuilder(XML + "<payorderinfo>");
		for (String f : new String[] { "year", "month", "day", "price", "normalpoint", "seniorpoint" }) {
			for (int i = 1; i <= 2; i++) {
				sb.append('<').append(f).append(i).append('>').append(str(p, f + i)).append("</").append(f).append(i).append('>');
			}
		}
		return Resp.xml(sb.append("</payorderinfo>").toString());
	}

	/** The teacher's classes with their settings; the class's owner is its admin. */
	private Resp userClasses(Req req) {
		StringBuilder sb = new StringBuilder(XML + "<userclasses>");
		synchronized (server) {
			for (JsonObject uc : server.where("userClasses", "userId", req.param("userid", ""))) {
				JsonObject c = server.first("classes", "classId", str(uc, "classId"));
				JsonObject admin = server.first("users", "userId", str(c, "userId"));
				sb.append("<userclass><userid>").append(str(uc, "userId")).append("</userid><classid>")
						.append(str(uc, "classId")).append("</classid><isadmin>").append(str(c, "userId").equals(str(uc, "userId")))
						.append("</isadmin><isscan>").append(str(uc, "isScan")).append("</isscan><viewanswerstime>")
						.append(str(uc, "viewAnswersTime")).append("</viewanswerstime><levelname>")
						.append("</levelname><gradename>").append(esc(str(c, "gradeName"))).append("</gradename><classname>")
						.append(esc(str(c, "className"))).append("</classname><classnumber>").append(esc(str(c, "classNumber")))
						.append("</classnumber><adminuserid>").append(str(c, "userId")).append("</adminuserid><adminusername>")
						.append(esc(str(admin, "userName"))).append("</adminusername><schoolid>").append(str(admin, "schoolId"))
						.append("</schoolid><schoolname>").append(esc(str(admin, "schoolName"))).append("</schoolname></userclass>");
			}
		}
		return Resp.xml(sb.append("</userclasses>").toString());
	}

	/** Stores a class's scanning switch (isscan 1/0) and answer-view time code for the teacher. */
	private Resp setScanUserClass(Req req) {
		synchronized (server) {
			for (JsonObject uc : server.where("userClasses", "userId", req.param("userid", ""))) {
				if (str(uc, "classId").equals(req.param("classid")) && req.param("time", "").matches("[0-4]")) {
					uc.addProperty("isScan", "1".equals(req.param("isscan")));
					uc.addProperty("viewAnswersTime", req.param("time"));
					return success(true);
				}
			}
		}
		return success(false);
	}
}
