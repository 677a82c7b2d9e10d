/*
 * Part of the replacement server (see ReplacementServer): the endpoints of correcting homework.
 * Table (stubs/seed/correct.json): answers, one row a student's handed-in sheet of a homework in a
 * class: answerId, homeworkId, homeworkAssignId (the class's assignment of it, 0 when none), classId,
 * studentId, studentNumber, userId (the teacher who uploaded it), score, totalScore, minutes,
 * submitTime, source ("scan" or "seed") and questions: per question quesId, parentId, quesTypeId,
 * quesNumber, categoryId, categoryName, stuAnswer, point, totalPoint and isRight. A teacher's mark
 * of a student (UpdateScanResult) adds correctCount, totalCount, remark and flag to that row.
 * Read from the other areas: homework, homeworkQuestions, questions, assignments and trHomework
 * (arrange.json), quesTypes (the points of a question by its type, account.json), students
 * (message.json).
 */
package stubs.server;

import static stubs.server.ReplacementServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.ReplacementServer.Req;
import stubs.server.ReplacementServer.Resp;

class CorrectEndpoints implements Endpoints {
	private ReplacementServer server;

	@Override
	public void register(ReplacementServer server) {
		this.server = server;
		server.on("/ZYT/HomeWorkQuestion.aspx", this::homeworkQuestions);
		server.on("/ZYT/SubmitAnswer20150921.aspx", this::submitAnswers);
		server.on("/ZYT/UpdateScanResult.aspx", req -> markStudent(req, false));
		server.on("/ZYT/ToolUpdateScanResult.aspx", req -> markStudent(req, true));
	}



	private static Resp success(Object value) {
		return Resp.xml(XML + "<result>" + tag("success", value) + "</result>");
	}

	/** The app's answer-sheet cells of a question: 1 a single choice, 2 or 4 a multiple choice, 1 or 2 a score. */
	private static int cells(String quesTypeId, int point) {
		switch (quesTypeId) {
		case "2": case "3": case "6":
			return 1;
		case "4":
			return 2;
		case "5": case "7":
			return 4;
		default:
			return point < 10 ? 1 : 2;
		}
	}

	/** A question's points: those of its type (quesTypes.homeworkQuesPoint), 1 when unknown. */
	private int pointOf(JsonObject q) {
		String p = str(server.first("quesTypes", "id", str(q, "quesTypeId")), "homeworkQuesPoint");
		return p.isEmpty() ? 1 : Integer.parseInt(p);
	}

	/** The homework's questions in their order. */
	private List<JsonObject> questionsOf(JsonObject h) {
		List<JsonObject> rows = server.where("homeworkQuestions", "homeworkId", str(h, "homeworkId"));
		rows.sort((a, b) -> Integer.compare(a.get("orderNumber").getAsInt(), b.get("orderNumber").getAsInt()));
		List<String> ids = new ArrayList<String>();
		for (JsonObject r : rows) {
			ids.add(str(r, "quesId"));
		}
		if (ids.isEmpty() && !str(h, "quesIds").isEmpty()) {
			ids = Arrays.asList(str(h, "quesIds").split("\\^"));
		}
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (String id : ids) {
			JsonObject q = server.first("questions", "id", id);
			if (q != null) {
				out.add(q);
			}
		}
		return out;
	}

	/** Rows of 16 cells the answer sheet needs; a question never runs over the end of a row. */
	private int rowCount(JsonObject h, List<JsonObject> questions) {
		JsonObject tr = server.first("trHomework", "id", str(h, "trHomeworkId"));
		if (tr != null) {
			return tr.get("answerCardRowCount").getAsInt();
		}
		int rows = 1, used = 0;
		for (JsonObject q : questions) {
			int n = cells(str(q, "quesTypeId"), pointOf(q));
			if (used + n > 16) {
				rows++;
				used = 0;
			}
			used += n;
		}
		return rows;
	}

	/** A homework with its questions and answer keys, as the correcting screens read it. */
	private Resp homeworkQuestions(Req req) {
		JsonObject h = server.first("homework", "homeworkId", req.param("homeworkid", "-1"));
		if (h == null) {
			return Resp.xml(XML + "<homework>" + tag("message", "no such homework") + "</homework>");
		}
		List<JsonObject> questions = questionsOf(h);
		StringBuilder sb = new StringBuilder(XML + "<homework>");
		sb.append(tag("homeworkid", str(h, "homeworkId"))).append(tag("gradeid", str(h, "gradeId")))
				.append(tag("gradename", str(h, "gradeName"))).append(tag("chapterid", str(h, "chapterId")))
				.append(tag("chaptername", str(h, "chapterName")))
				.append(tag("answercardrowcount", rowCount(h, questions))).append("<queslist>");
		for (JsonObject q : questions) {
			appendQuestion(sb, q);
		}
		return Resp.xml(sb.append("</queslist></homework>").toString());
	}

	private void appendQuestion(StringBuilder sb, JsonObject q) {
		sb.append("<ques>").append(tag("quesid", str(q, "id"))).append(tag("bankid", str(q, "bankId")))
				.append(tag("questype", str(server.first("quesTypes", "id", str(q, "quesTypeId")), "quesTypeName")))
				.append(tag("questypeid", str(q, "quesTypeId"))).append(tag("quesbody", str(q, "body")))
				.append(tag("quesanswer", str(q, "answer"))).append(tag("categoryid", str(q, "categoryId")))
				.append(tag("categoryname",
						str(server.first("nodeCategories", "categoryId", str(q, "categoryId")), "categoryName")))
				.append(tag("point", pointOf(q)));
		sb.append(tag("zyt_quesdiff", str(q, "quesDiff"))).append(tag("quesparse", str(q, "analysis")));
		for (char c = 'A'; c <= 'G'; c++) {
			sb.append(tag("option" + Character.toLowerCase(c), str(q, "option" + c)));
		}
		List<JsonObject> children = server.where("questions", "parentId", str(q, "id"));
		if (!children.isEmpty()) {
			sb.append("<childques>");
			for (JsonObject child : children) {
				appendQuestion(sb, child);
			}
			sb.append("</childques>");
		}
		sb.append("</ques>");
	}

	/** The letters A to G of an answer key, upper case: "a、c" gives "AC". */
	private static String letters(String answer) {
		StringBuilder sb = new StringBuilder();
		for (char c : answer.toUpperCase().toCharArray()) {
			if (c >= 'A' && c <= 'G') {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String sorted(String s) {
		char[] c = s.toCharArray();
		Arrays.sort(c);
		return new String(c);
	}

	/**
	 * Grades one student's scanned sheet (answers: per question "quesId_parentId_quesTypeId_
	 * quesAnswer_stuAnswer_gradeId_gradeName_chapterId_chapterName_categoryId_categoryName_point_
	 * quesNumber", joined by "^") against the stored keys and keeps it as the student's answers of
	 * the homework in the class, replacing an earlier upload.
	 */
	private Resp submitAnswers(Req req) {
		JsonObject h = server.first("homework", "homeworkId", req.param("homeworkid", "-1"));
		String classId = req.param("classid", "");
		JsonObject student = null;
		for (JsonObject s : server.where("students", "classId", classId)) {
			if (str(s, "studentNumber").equals(req.param("studentnumber", ""))) {
				student = s;
			}
		}
		if (h == null || student == null || req.param("answers", "").isEmpty()) {
			return success(false);
		}
		JsonArray items = new JsonArray();
		int score = 0, total = 0;
		for (String part : req.param("answers").split("\\^")) {
			String[] f = part.split("_", -1);
			if (f.length < 13) {
				return success(false);
			}
			JsonObject q = server.first("questions", "id", f[0]);
			if (q == null) {
				return success(false);
			}
			int full = pointOf(q), point;
			String stu = f[4].toUpperCase();
			if (!f[3].isEmpty()) {
				String key = letters(str(q, "answer"));
				if (sorted(stu).equals(sorted(key))) {
					point = full;
				} else if (key.length() > 1 && !stu.isEmpty() && stu.chars().allMatch(c -> key.indexOf(c) >= 0)) {
					point = full / 2;
				} else {
					point = 0;
				}
			} else {
				try {
					point = Math.max(0, Math.min(full, Integer.parseInt(f[f.length - 2].trim())));
				} catch (NumberFormatException e) {
					point = 0;
				}
			}
			JsonObject item = new JsonObject();
			item.addProperty("quesId", Integer.valueOf(f[0]));
			item.addProperty("parentId", f[1]);
			item.addProperty("quesTypeId", f[2]);
			item.addProperty("quesNumber", f[f.length - 1]);
			item.addProperty("categoryId", f[f.length - 4]);
			item.addProperty("categoryName", f[f.length - 3]);
			item.addProperty("stuAnswer", stu);
			item.addProperty("point", point);
			item.addProperty("totalPoint", full);
			item.addProperty("isRight", point == full);
			items.add(item);
			score += point;
			total += full;
		}
		JsonObject assignment = null;
		for (JsonObject a : server.where("assignments", "homeworkId", str(h, "homeworkId"))) {
			if (str(a, "classId").equals(classId)) {
				assignment = a;
			}
		}
		synchronized (server) {
			JsonObject row = answersOf(str(h, "homeworkId"), classId, str(student, "studentId"));
			if (row == null) {
				row = new JsonObject();
				row.addProperty("answerId", server.nextId("answers", "answerId"));
				server.table("answers").add(row);
			}
			row.addProperty("homeworkId", h.get("homeworkId").getAsInt());
			row.addProperty("homeworkAssignId", assignment == null ? 0
					: assignment.get(assignment.has("homeworkAssignId") ? "homeworkAssignId" : "assignId").getAsInt());
			row.addProperty("classId", Integer.valueOf(classId));
			row.addProperty("studentId", student.get("studentId").getAsInt());
			row.addProperty("studentNumber", str(student, "studentNumber"));
			row.addProperty("userId", req.param("userid", ""));
			row.addProperty("score", score);
			row.addProperty("totalScore", total);
			row.addProperty("minutes", req.intParam("minutes", 0));
			row.addProperty("submitTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
			row.addProperty("source", "scan");
			row.add("questions", items);
		}
		return success(true);
	}

	private JsonObject answersOf(String homeworkId, String classId, String studentId) {
		for (JsonObject a : server.where("answers", "homeworkId", homeworkId)) {
			if (str(a, "classId").equals(classId) && str(a, "studentId").equals(studentId)) {
				return a;
			}
		}
		return null;
	}

	/**
	 * A teacher's mark of one student (quesid: questions right, quesnumber: questions in all,
	 * answer: remark, flag). The assignment is named by homeworkassignid; the tool variant names the
	 * homework and class instead.
	 */
	private Resp markStudent(Req req, boolean tool) {
		String homeworkId = req.param("homeworkid", "");
		String classId = req.param("classid", "");
		if (!tool) {
			JsonObject a = server.first("assignments", "assignId", req.param("homeworkassignid", "-1"));
			if (a == null) {
				return success(false);
			}
			homeworkId = str(a, "homeworkId");
			classId = str(a, "classId");
		}
		JsonObject student = server.first("students", "studentId", req.param("studentid", "-1"));
		if (student == null || !str(student, "classId").equals(classId)
				|| server.first("homework", "homeworkId", homeworkId) == null) {
			return success(false);
		}
		synchronized (server) {
			JsonObject row = answersOf(homeworkId, classId, str(student, "studentId"));
			if (row == null) {
				row = new JsonObject();
				row.addProperty("answerId", server.nextId("answers", "answerId"));
				row.addProperty("homeworkId", Integer.valueOf(homeworkId));
				row.addProperty("homeworkAssignId", tool ? 0 : req.intParam("homeworkassignid", 0));
				row.addProperty("classId", Integer.valueOf(classId));
				row.addProperty("studentId", student.get("studentId").getAsInt());
				row.addProperty("studentNumber", str(student, "studentNumber"));
				row.add("questions", new JsonArray());
				server.table("answers").add(row);
			}
			row.addProperty("correctCount", req.intParam("quesid", 0));
			row.addProperty("totalCount", req.intParam("quesnumber", 0));
			row.addProperty("remark", req.param("answer", ""));
			row.addProperty("flag", req.param("flag", ""));
		}
		return success(true);
	}
}
