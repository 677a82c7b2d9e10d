/*
 * Part of the replacement server (see ReplacementServer): the endpoints of homework statistics.
 * It keeps no table of its own: every figure is computed from homework, homeworkQuestions,
 * questions and assignments (arrange.json), answers (correct.json: one row a student's handed-in
 * sheet, with per question isRight), classes and students (message.json), nodeCategories and
 * quesTypes (account.json). A student has handed in an assignment when an answers row of its
 * homework, class and student exists. The Tool* variants name the homework and class instead of
 * the assignment.
 */
package stubs.server;

import static stubs.server.ReplacementServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.ReplacementServer.Req;
import stubs.server.ReplacementServer.Resp;

class StatisticsEndpoints implements Endpoints {
	private static final int TEACHING_PAGE = 10;
	private ReplacementServer server;

	/** One homework given to one class: its students and the sheets they handed in. */
	private class Scope {
		JsonObject homework;
		JsonObject assignment;
		String classId;
		final List<JsonObject> students = new ArrayList<JsonObject>();
		final Map<String, JsonObject> sheets = new LinkedHashMap<String, JsonObject>();

		JsonObject sheet(JsonObject student) {
			return sheets.get(str(student, "studentId"));
		}

		List<JsonObject> handedIn() {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject s : students) {
				if (sheet(s) != null) {
					out.add(s);
				}
			}
			return out;
		}
	}

	@Override
	public void register(ReplacementServer server) {
		this.server = server;
		server.on("/ZYT/GetStudentListByHomeWork.aspx", req -> submitted(assigned(req)));
		server.on("/ZYT/ToolGetStudentListByHomeWork.aspx", req -> submitted(tool(req)));
		server.on("/ZYT/GetStudentListByHomeWorkScore.aspx", req -> grades(assigned(req)));
		server.on("/ZYT/ToolGetStudentListByScore.aspx", req -> grades(tool(req)));
		server.on("/ZYT/StudentScoreList.aspx", req -> scores(assigned(req)));
		server.on("/ZYT/ToolStudentScoreList.aspx", req -> scores(tool(req)));
		server.on("/ZYT/QuesClassStatistical.aspx", req -> categories(assigned(req)));
		server.on("/ZYT/ToolQuesClassStatistical.aspx", req -> categories(tool(req)));
		server.on("/ZYT/StudentsForErrorQuesCates.aspx", req -> wrongStudents(assigned(req)));
		server.on("/ZYT/ToolStudentsForErrorQuesCates.aspx", req -> wrongStudents(tool(req)));
		server.on("/ZYT/ErrorQuesCatesForAssign.aspx", this::studentDetails);
		server.on("/User/Teaching/GetTeachingList.aspx", this::teachingList);
		server.on("/User/Teaching/GetTeachingReadList.aspx", this::readList);
	}



	/** The assignment named by homeworkassignid (any case), null when there is none. */
	private Scope assigned(Req req) {
		String id = req.param("homeworkassignid", req.param("homeworkAssignId", "-1"));
		return scope(server.first("assignments", "assignId", id));
	}

	private Scope scope(JsonObject a) {
		if (a == null) {
			return null;
		}
		Scope s = scope(str(a, "homeworkId"), str(a, "classId"));
		if (s != null) {
			s.assignment = a;
			if (a.has("studentIds")) {
				s.students.clear();
				for (JsonElement id : a.getAsJsonArray("studentIds")) {
					JsonObject st = server.first("students", "studentId", id.getAsString());
					if (st != null) {
						s.students.add(st);
					}
				}
			}
		}
		return s;
	}

	/** The homework named by homeworkid in the class named by classid. */
	private Scope tool(Req req) {
		return scope(req.param("homeworkid", "-1"), req.param("classid", "-1"));
	}

	private Scope scope(String homeworkId, String classId) {
		JsonObject h = server.first("homework", "homeworkId", homeworkId);
		if (h == null || server.first("classes", "classId", classId) == null) {
			return null;
		}
		Scope s = new Scope();
		s.homework = h;
		s.classId = classId;
		s.students.addAll(server.where("students", "classId", classId));
		for (JsonObject sheet : server.where("answers", "homeworkId", homeworkId)) {
			if (str(sheet, "classId").equals(classId)) {
				s.sheets.put(str(sheet, "studentId"), sheet);
			}
		}
		return s;
	}

	/** The homework's questions in their order. */
	private List<JsonObject> questions(JsonObject h) {
		List<JsonObject> rows = server.where("homeworkQuestions", "homeworkId", str(h, "homeworkId"));
		rows.sort((a, b) -> Integer.compare(a.get("orderNumber").getAsInt(), b.get("orderNumber").getAsInt()));
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject r : rows) {
			JsonObject q = server.first("questions", "id", str(r, "quesId"));
			if (q != null) {
				out.add(q);
			}
		}
		return out;
	}

	/** The sheet's entry for the question, null when the student left it out. */
	private static JsonObject answer(JsonObject sheet, JsonObject question) {
		if (sheet != null && sheet.has("questions")) {
			for (JsonElement e : sheet.getAsJsonArray("questions")) {
				if (str(e.getAsJsonObject(), "quesId").equals(str(question, "id"))) {
					return e.getAsJsonObject();
				}
			}
		}
		return null;
	}

	private static boolean right(JsonObject sheet, JsonObject question) {
		JsonObject a = answer(sheet, question);
		return a != null && a.has("isRight") && a.get("isRight").getAsBoolean();
	}

	/** The sheet's score in percent of its full marks. */
	private static double percent(JsonObject sheet) {
		double total = sheet.has("totalScore") ? sheet.get("totalScore").getAsDouble() : 0;
		return total <= 0 ? 0 : 100 * sheet.get("score").getAsDouble() / total;
	}

	/** The band of a score: 0 excellent (90 and up), 1 good (75), 2 average (60), 3 poor. */
	private static int band(double percent) {
		return percent >= 90 ? 0 : percent >= 75 ? 1 : percent >= 60 ? 2 : 3;
	}

	private static final String[] LEVELS = {"Excellent", "Good", "Average", "Poor"};
	private static final String[] BANDS = {"you", "liang", "zhong", "cha"};

	private String categoryName(String categoryId) {
		return str(server.first("nodeCategories", "categoryId", categoryId), "categoryName");
	}

	/** The homework's knowledge-point categories in question order, each with its questions. */
	private Map<String, List<JsonObject>> byCategory(JsonObject h) {
		Map<String, List<JsonObject>> out = new LinkedHashMap<String, List<JsonObject>>();
		for (JsonObject q : questions(h)) {
			out.computeIfAbsent(str(q, "categoryId"), k -> new ArrayList<JsonObject>()).add(q);
		}
		return out;
	}

	private static String student(String element, JsonObject st) {
		return "<" + element + ">" + tag("studentid", str(st, "studentId")) + tag("studentname", str(st, "studentName"))
				+ tag("studentnumber", str(st, "studentNumber")) + "</" + element + ">";
	}

	/** Who handed the homework in and who did not. */
	private Resp submitted(Scope s) {
		StringBuilder sb = new StringBuilder(XML + "<students>");
		synchronized (server) {
			if (s != null) {
				for (JsonObject st : s.students) {
					sb.append(student(s.sheet(st) != null ? "submit" : "notsubmit", st));
				}
			}
		}
		return Resp.xml(sb.append("</students>").toString());
	}

	/** The students who handed in, in four bands of their score. */
	private Resp grades(Scope s) {
		StringBuilder sb = new StringBuilder(XML + "<students>");
		synchronized (server) {
			if (s != null) {
				for (JsonObject st : s.handedIn()) {
					double p = percent(s.sheet(st));
					String band = BANDS[band(p)];
					sb.append("<").append(band).append(">").append(tag("studentid", str(st, "studentId")))
							.append(tag("studentname", str(st, "studentName")))
							.append(tag("score", Math.round(p * 10) / 10.0)).append("</").append(band).append(">");
				}
			}
		}
		return Resp.xml(sb.append("</students>").toString());
	}

	/** Each student who handed in, with the level of the score and the minutes taken. */
	private Resp scores(Scope s) {
		StringBuilder sb = new StringBuilder(XML + "<students>");
		synchronized (server) {
			if (s != null) {
				List<JsonObject> in = s.handedIn();
				sb.append(tag("allcount", in.size()));
				for (JsonObject st : in) {
					JsonObject sheet = s.sheet(st);
					sb.append("<student>").append(tag("homeworkid", str(s.homework, "homeworkId")))
							.append(tag("studentid", str(st, "studentId"))).append(tag("studentnumber", str(st, "studentNumber")))
							.append(tag("studentname", str(st, "studentName")))
							.append(tag("homeworklevel", LEVELS[band(percent(sheet))]))
							.append(tag("minutes", sheet.has("minutes") ? sheet.get("minutes").getAsInt() : 0))
							.append("</student>");
				}
			}
		}
		return Resp.xml(sb.append("</students>").toString());
	}

	/** Per knowledge point: its questions and the share of right answers among the sheets handed in. */
	private Resp categories(Scope s) {
		StringBuilder sb = new StringBuilder(XML + "<categories>");
		synchronized (server) {
			if (s != null) {
				List<JsonObject> in = s.handedIn();
				for (Map.Entry<String, List<JsonObject>> c : byCategory(s.homework).entrySet()) {
					int right = 0;
					for (JsonObject st : in) {
						for (JsonObject q : c.getValue()) {
							right += right(s.sheet(st), q) ? 1 : 0;
						}
					}
					int all = in.size() * c.getValue().size();
					sb.append("<category>").append(tag("categoryid", c.getKey()))
							.append(tag("categoryname", categoryName(c.getKey())))
							.append(tag("quescount", c.getValue().size()))
							.append(tag("accuracy", all == 0 ? 0 : Math.round(100.0 * right / all))).append("</category>");
				}
			}
		}
		return Resp.xml(sb.append("</categories>").toString());
	}

	/** Per knowledge point: the students who handed in and got some of its questions wrong, and how many. */
	private Resp wrongStudents(Scope s) {
		StringBuilder sb = new StringBuilder(XML + "<categories>");
		synchronized (server) {
			if (s != null) {
				for (Map.Entry<String, List<JsonObject>> c : byCategory(s.homework).entrySet()) {
					sb.append("<category>").append(tag("categoryid", c.getKey())).append("<students>");
					for (JsonObject st : s.handedIn()) {
						int wrong = 0;
						for (JsonObject q : c.getValue()) {
							wrong += right(s.sheet(st), q) ? 0 : 1;
						}
						if (wrong > 0) {
							sb.append("<student>").append(tag("studentid", str(st, "studentId")))
									.append(tag("studentname", str(st, "studentName"))).append(tag("quescount", wrong))
									.append("</student>");
						}
					}
					sb.append("</students></category>");
				}
			}
		}
		return Resp.xml(sb.append("</categories>").toString());
	}

	private String question(String element, JsonObject q, int order, JsonObject a) {
		JsonObject type = server.first("quesTypes", "id", str(q, "quesTypeId"));
		return "<" + element + ">" + tag("QuestionID", str(q, "id")) + tag("QuesTypeID", str(q, "quesTypeId"))
				+ tag("StudentAnswer", str(a, "stuAnswer")) + tag("QuesAnswer", str(q, "answer"))
				+ tag("OrderNumber", order) + tag("QuesNumber", a == null ? order : str(a, "quesNumber"))
				+ tag("questypename", str(type, "quesTypeName")) + tag("Score", a == null ? 0 : a.get("point").getAsInt())
				+ "</" + element + ">";
	}

	/**
	 * One page (pagesize, pageindex from 1) of the students who handed the assignment in: the
	 * categories and questions they got wrong, and the answers a teacher has to mark (questions
	 * of a type that is not a choice).
	 */
	private Resp studentDetails(Req req) {
		StringBuilder sb = new StringBuilder(XML + "<root>");
		synchronized (server) {
			Scope s = assigned(req);
			if (s != null) {
				List<JsonObject> in = s.handedIn();
				int size = Math.max(1, req.intParam("pagesize", 10));
				int page = Math.max(1, req.intParam("pageindex", 1));
				List<JsonObject> questions = questions(s.homework);
				for (int i = (page - 1) * size; i < Math.min(in.size(), page * size); i++) {
					JsonObject sheet = s.sheet(in.get(i));
					StringBuilder cats = new StringBuilder(), wrong = new StringBuilder(), toMark = new StringBuilder();
					List<String> seen = new ArrayList<String>();
					for (int n = 0; n < questions.size(); n++) {
						JsonObject q = questions.get(n);
						JsonObject a = answer(sheet, q);
						if ("false".equals(str(server.first("quesTypes", "id", str(q, "quesTypeId")), "isSelectType"))) {
							toMark.append(question("HW_CorrCateQues", q, n + 1, a));
						}
						if (!right(sheet, q)) {
							wrong.append(question("HW_ErrorCateQues", q, n + 1, a));
							if (!seen.contains(str(q, "categoryId"))) {
								seen.add(str(q, "categoryId"));
								cats.append("<HW_ErrorQuesCate>").append(tag("CategoryID", str(q, "categoryId")))
										.append(tag("CategoryName", categoryName(str(q, "categoryId"))))
										.append("</HW_ErrorQuesCate>");
							}
						}
					}
					sb.append("<HW_ErrorQuesCates>").append(tag("StudentID", str(sheet, "studentId")))
							.append(tag("Minutes", sheet.has("minutes") ? sheet.get("minutes").getAsInt() : 0))
							.append("<CategoryList>").append(cats).append("</CategoryList><ErrorQuesList>").append(wrong)
							.append("</ErrorQuesList><CorrectQuesList>").append(toMark)
							.append("</CorrectQuesList></HW_ErrorQuesCates>");
				}
			}
		}
		return Resp.xml(sb.append("</root>").toString());
	}

	private static JsonObject result(Object data) {
		JsonObject o = new JsonObject();
		o.addProperty("Code", data == null ? 1 : 0);
		o.addProperty("Message", data == null ? "No such assignment" : "");
		if (data instanceof JsonElement) {
			o.add("Data", (JsonElement) data);
		}
		return o;
	}

	/**
	 * The teacher's assignments, newest first, ten after the one named by lastid (0 for the
	 * first page): how many of the class have handed each in.
	 */
	private Resp teachingList(Req req) {
		int lastId = req.intParam("lastid", 0);
		JsonArray data = new JsonArray();
		synchronized (server) {
			List<JsonObject> all = server.where("assignments", "userId", req.param("tid", ""));
			all.sort((a, b) -> Integer.compare(b.get("assignId").getAsInt(), a.get("assignId").getAsInt()));
			for (JsonObject a : all) {
				Scope s = scope(a);
				if (s == null || (lastId > 0 && a.get("assignId").getAsInt() >= lastId)) {
					continue;
				}
				if (data.size() == TEACHING_PAGE) {
					break;
				}
				JsonObject c = server.first("classes", "classId", s.classId);
				JsonObject e = new JsonObject();
				e.addProperty("ClassId", Integer.valueOf(s.classId));
				e.addProperty("ClassName", str(c, "gradeName") + str(c, "className"));
				e.addProperty("AssId", a.get("assignId").getAsInt());
				e.addProperty("BankId", s.homework.has("bankId") ? s.homework.get("bankId").getAsInt() : 0);
				e.addProperty("AssDate", str(a, "startTime").split(" ")[0]);
				e.addProperty("Title", str(s.homework, "homeworkName"));
				e.addProperty("Complete", s.handedIn().size());
				e.addProperty("Total", s.students.size());
				data.add(e);
			}
		}
		return Resp.json(result(data));
	}

	/** Who of the class has read (handed in) the assignment named by assid, and who has not. */
	private Resp readList(Req req) {
		JsonObject data = null;
		synchronized (server) {
			JsonObject a = server.first("assignments", "assignId", req.param("assid", "-1"));
			Scope s = a != null && str(a, "userId").equals(req.param("tid", "")) ? scope(a) : null;
			if (s != null) {
				JsonArray read = new JsonArray(), noRead = new JsonArray();
				for (JsonObject st : s.students) {
					JsonObject p = new JsonObject();
					p.addProperty("TrueName", str(st, "studentName"));
					p.addProperty("UserId", st.get("studentId").getAsInt());
					(s.sheet(st) != null ? read : noRead).add(p);
				}
				data = new JsonObject();
				data.add("NoRead", noRead);
				data.add("Read", read);
			}
		}
		return Resp.json(result(data));
	}
}
