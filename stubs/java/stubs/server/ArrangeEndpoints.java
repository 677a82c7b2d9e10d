/*
 * Part of the replacement server (see ReplacementServer): the endpoints of arranging homework.
 * Tables (stubs/seed/arrange.json): quesCategories (the textbook tree: versions under a subject
 * category, grades under a version), teachMaterials (each teacher's textbooks, type 0, and TR
 * books, type = TR type), trTypes, trCategories (TR books per bank and TR type, their grades under
 * them), trHomework (ready-made homework of a TR grade), questions (the question bank: knowledge
 * point categoryId, quesDiff 简单/中等/困难, quesTypeId, body, options, answer, analysis; parentId
 * links the small questions of a big one), homework and homeworkQuestions (every homework saved
 * here), assignments and assignmentStudents (each homework given to a class and its students),
 * classHomeworkSettings. It reads nodeCategories (knowledge points, account.json), quesTypes,
 * classes and students (message.json, whose endpoints also list the classes to assign to).
 */
package stubs.server;

import static stubs.server.ReplacementServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.ReplacementServer.Req;
import stubs.server.ReplacementServer.Resp;

class ArrangeEndpoints implements Endpoints {
	private static final String[] DIFFS = {"简单", "中等", "困难"};
	private ReplacementServer server;

	@Override
	public void register(ReplacementServer server) {
		this.server = server;
		server.on("/ZYT/GetTeachMaterialListByUserID.aspx", this::teachMaterials);
		server.on("/ZYT/GetTMandGrades.aspx", this::tmAndGrades);
		server.on("/ZYT/AddTeachMaterial.aspx", req -> addTeachMaterial(req, false));
		server.on("/user/AddUserTeachMaterial.aspx", req -> addTeachMaterial(req, true));
		server.on("/ZYT/DeleteTeachMaterial.aspx", this::deleteTeachMaterial);
		server.on("/user/GetAllTRTypes.aspx", this::trTypes);
		server.on("/user/GetTRTeachMaterials.aspx", req -> nodes(where("trCategories", "bankId", req.param("bankId"),
				"trType", req.param("trtype"), "parentId", "0")));
		server.on("/user/GetTRGrade.aspx", req -> nodes(where("trCategories", "parentId", req.param("teachmaterialID"),
				"trType", req.param("trtype"))));
		server.on("/ZYT/AddMaterials.aspx", this::addMaterials);
		server.on("/ZYT/GetTRBigHomeWorkListByGradeID.aspx", this::trHomeworkList);
		server.on("/ZYT/GetTRBigHomeWorkQues.aspx", this::trHomeworkQuestions);
		server.on("/ZYT/GetCategoryListByNodeId.aspx", req -> categories(req, true));
		server.on("/ZYT/GetChildCategoryList.aspx", req -> categories(req, false));
		server.on("/ZYT/QuesRandom.aspx", this::quesRandom);
		server.on("/ZYT/QuesRandomByCategory.aspx", this::quesRandomByCategory);
		server.on("/ZYT/AddHomeWork.aspx", this::addHomework);
		server.on("/ZYT/UpdateHomeWork.aspx", this::updateHomework);
		server.on("/ZYT/AddHomeWorkAssign20150921.aspx", this::assign);
		server.on("/user/GetClassIsHomeworkSettings.aspx", this::classSettings);
		server.on("/user/SetClassIsHomework.aspx", this::setClassHomework);
	}



	private static Resp success(boolean ok) {
		return Resp.xml(XML + "<result>" + tag("success", ok) + "</result>");
	}

	/** Rows of the table whose fields equal the values, given as name, value pairs. */
	private List<JsonObject> where(String table, String... pairs) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		synchronized (server) {
			for (JsonElement e : server.table(table)) {
				JsonObject o = e.getAsJsonObject();
				boolean match = true;
				for (int i = 0; i < pairs.length; i += 2) {
					match &= str(o, pairs[i]).equals(String.valueOf(pairs[i + 1]));
				}
				if (match) {
					out.add(o);
				}
			}
		}
		return out;
	}

	private static Set<String> split(String joined) {
		Set<String> out = new HashSet<String>();
		for (String s : joined == null ? new String[0] : joined.split("[\\^,]")) {
			if (!s.trim().isEmpty()) {
				out.add(s.trim());
			}
		}
		return out;
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	/** Category rows as the nodes list that the material pickers read. */
	private static Resp nodes(List<JsonObject> rows) {
		StringBuilder sb = new StringBuilder(XML + "<nodelist>");
		for (JsonObject o : rows) {
			sb.append("<nodes>").append(tag("nodeid", str(o, "id"))).append(tag("nodename", str(o, "name")))
					.append(tag("ordernumber", str(o, "orderIndex"))).append("</nodes>");
		}
		return Resp.xml(sb.append("</nodelist>").toString());
	}

	/** trflag 0: the teacher's textbooks (type 0); 1: the TR books (any other type). */
	private Resp teachMaterials(Req req) {
		boolean tr = "1".equals(req.param("trflag"));
		StringBuilder sb = new StringBuilder(XML + "<teachmaterials>");
		for (JsonObject m : where("teachMaterials", "userId", req.param("userid"))) {
			if (tr == !"0".equals(str(m, "type"))) {
				sb.append("<teachmaterial>").append(tag("ID", str(m, "id")))
						.append(tag("TeachMaterialNodeID", str(m, "teachMaterialId")))
						.append(tag("TeachMaterialName", str(m, "teachMaterialName")))
						.append(tag("GradeNodeID", str(m, "gradeId"))).append(tag("GradeName", str(m, "gradeName")))
						.append(tag("BankID", str(m, "bankId"))).append(tag("Type", str(m, "type")))
						.append(tag("TRName", str(m, "trName"))).append("</teachmaterial>");
			}
		}
		return Resp.xml(sb.append("</teachmaterials>").toString());
	}

	/** tid 0: the versions under the subject category bankId; otherwise the grades of version tid. */
	private Resp tmAndGrades(Req req) {
		String parent = "0".equals(req.param("tid", "0")) ? req.param("bankId") : req.param("tid");
		return nodes(where("quesCategories", "parentId", parent));
	}

	/**
	 * Stores a material for the teacher: a textbook version and grade (names from quesCategories),
	 * or a TR book and grade (names sent by the app). An existing one is kept once.
	 */
	private Resp addTeachMaterial(Req req, boolean tr) {
		String userId = req.param("userid", "");
		String materialId = req.param("teachmaterialid", "");
		String gradeId = req.param("gradeid", "");
		String type = req.param("trtype", "0");
		String materialName;
		String gradeName;
		if (tr) {
			materialName = req.param("teachmaterialname", "");
			gradeName = req.param("gradename", "");
			if (where("trCategories", "id", gradeId, "parentId", materialId).isEmpty()) {
				return success(false);
			}
		} else {
			List<JsonObject> grade = where("quesCategories", "id", gradeId, "parentId", materialId);
			List<JsonObject> version = where("quesCategories", "id", materialId);
			if (grade.isEmpty() || version.isEmpty()) {
				return success(false);
			}
			materialName = str(version.get(0), "name");
			gradeName = str(grade.get(0), "name");
		}
		if (server.first("users", "userId", userId) == null) {
			return success(false);
		}
		synchronized (server) {
			if (where("teachMaterials", "userId", userId, "teachMaterialId", materialId, "gradeId", gradeId, "type", type)
					.isEmpty()) {
				JsonObject m = new JsonObject();
				m.addProperty("id", server.nextId("teachMaterials", "id"));
				m.addProperty("userId", Integer.valueOf(userId));
				m.addProperty("bankId", Integer.valueOf(req.param("bankId", "0")));
				m.addProperty("teachMaterialId", Integer.valueOf(materialId));
				m.addProperty("teachMaterialName", materialName);
				m.addProperty("gradeId", Integer.valueOf(gradeId));
				m.addProperty("gradeName", gradeName);
				m.addProperty("type", Integer.valueOf(type));
				JsonObject trType = server.first("trTypes", "id", type);
				m.addProperty("trName", str(trType, "name"));
				server.table("teachMaterials").add(m);
			}
		}
		return success(true);
	}

	private Resp deleteTeachMaterial(Req req) {
		List<JsonObject> rows = where("teachMaterials", "userId", req.param("userid"), "teachMaterialId",
				req.param("teachmaterialid"), "gradeId", req.param("gradeid"), "type", req.param("trtype"));
		synchronized (server) {
			for (JsonObject o : rows) {
				server.table("teachMaterials").remove(o);
			}
		}
		return success(!rows.isEmpty());
	}

	private Resp trTypes(Req req) {
		StringBuilder sb = new StringBuilder(XML + "<trtypes>");
		for (JsonElement e : server.table("trTypes")) {
			JsonObject t = e.getAsJsonObject();
			sb.append("<tr>").append(tag("id", str(t, "id"))).append(tag("trname", str(t, "name"))).append("</tr>");
		}
		return Resp.xml(sb.append("</trtypes>").toString());
	}

	/** A TR grade scanned from a sheet joins the teacher's TR books (bookid: the grade, bookcategoryid: the TR type). */
	private Resp addMaterials(Req req) {
		JsonObject grade = server.first("trCategories", "id", req.param("bookid", "-1"));
		if (grade == null || "0".equals(str(grade, "parentId"))) {
			return success(false);
		}
		JsonObject book = server.first("trCategories", "id", str(grade, "parentId"));
		Req add = new Req();
		add.params.put("userid", req.param("userid", ""));
		add.params.put("bankId", str(book, "bankId"));
		add.params.put("teachmaterialid", str(book, "id"));
		add.params.put("gradeid", str(grade, "id"));
		add.params.put("trtype", req.param("bookcategoryid", str(book, "trType")));
		add.params.put("teachmaterialname", str(book, "name"));
		add.params.put("gradename", str(grade, "name"));
		return addTeachMaterial(add, true);
	}

	private Resp trHomeworkList(Req req) {
		StringBuilder sb = new StringBuilder(XML + "<trhomeworks>");
		for (JsonObject h : where("trHomework", "gradeId", req.param("gradeid"))) {
			sb.append("<trhomework>").append(tag("trhomeworkid", str(h, "id"))).append(tag("trhomeworkname", str(h, "name")))
					.append(tag("quesnumber", h.getAsJsonArray("quesIds").size())).append("</trhomework>");
		}
		return Resp.xml(sb.append("</trhomeworks>").toString());
	}

	private Resp trHomeworkQuestions(Req req) {
		JsonObject h = server.first("trHomework", "id", req.param("homeworkid", "-1"));
		if (h == null) {
			return Resp.xml(XML + "<bighomework></bighomework>");
		}
		StringBuilder sb = new StringBuilder(XML + "<bighomework>");
		sb.append(tag("answercardrowcount", str(h, "answerCardRowCount")))
				.append(tag("gsjxstunumberlength", str(h, "stuNumberLength")));
		int n = 0;
		for (JsonElement id : h.getAsJsonArray("quesIds")) {
			appendQuestion(sb, server.first("questions", "id", id.getAsString()), ++n, str(h, "gradeId"));
		}
		return Resp.xml(sb.append("</bighomework>").toString());
	}

	/** The knowledge points whose questions of the given types are counted by difficulty. */
	private int[] counts(String categoryId, Set<String> types) {
		int[] c = new int[3];
		Set<String> cats = new HashSet<String>();
		cats.add(categoryId);
		for (JsonObject child : where("nodeCategories", "parentCategoryId", categoryId, "type", "1")) {
			cats.add(str(child, "categoryId"));
		}
		for (JsonElement e : server.table("questions")) {
			JsonObject q = e.getAsJsonObject();
			if (cats.contains(str(q, "categoryId")) && "0".equals(str(q, "parentId")) && types.contains(str(q, "quesTypeId"))) {
				for (int i = 0; i < 3; i++) {
					c[i] += DIFFS[i].equals(str(q, "quesDiff")) ? 1 : 0;
				}
			}
		}
		return c;
	}

	/** byNode: the knowledge points at the roots of the nodes; else the children of the points (a leaf stands for itself). */
	private Resp categories(Req req, boolean byNode) {
		Set<String> types = split(req.param("questypeids"));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (String id : split(req.param(byNode ? "nodeIds" : "categoryids"))) {
			if (byNode) {
				rows.addAll(where("nodeCategories", "nodeId", id, "parentCategoryId", "0", "type", "1"));
			} else {
				List<JsonObject> children = where("nodeCategories", "parentCategoryId", id, "type", "1");
				rows.addAll(children.isEmpty() ? where("nodeCategories", "categoryId", id, "type", "1") : children);
			}
		}
		StringBuilder sb = new StringBuilder(XML + "<categories>");
		for (JsonObject c : rows) {
			String id = str(c, "categoryId");
			int[] n = counts(id, types);
			sb.append("<category>").append(tag("categoryid", id)).append(tag("categoryname", str(c, "categoryName")))
					.append(tag("nodeid", str(c, "nodeId")))
					.append(tag("parentcategoryid", str(c, "parentCategoryId").replace("NULL", "0")))
					.append(tag("quescount", n[0] + n[1] + n[2])).append(tag("easyquescount", n[0]))
					.append(tag("middlequescount", n[1])).append(tag("complexquescount", n[2]))
					.append(tag("childcount", where("nodeCategories", "parentCategoryId", id, "type", "1").size()))
					.append("</category>");
		}
		return Resp.xml(sb.append("</categories>").toString());
	}

	private static Set<String> typesOf(String json) {
		Set<String> out = new HashSet<String>();
		for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
			out.add(str(e.getAsJsonObject(), "type"));
		}
		return out;
	}

	/** Top-level questions of the point and difficulty with one of the types, in random order. */
	private List<JsonObject> candidates(String categoryId, String diff, Set<String> types, Set<String> except) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject q : where("questions", "categoryId", categoryId, "quesDiff", diff, "parentId", "0")) {
			if (types.contains(str(q, "quesTypeId")) && !except.contains(str(q, "id"))) {
				out.add(q);
			}
		}
		Collections.shuffle(out);
		return out;
	}

	/** For each chosen point and difficulty, QuesCount questions drawn at random, none twice. */
	private Resp quesRandom(Req req) {
		Set<String> types = typesOf(req.param("questypelistjson", "[]"));
		Set<String> chosen = new HashSet<String>();
		StringBuilder sb = new StringBuilder(XML + "<queslist>");
		int n = 0;
		for (JsonElement e : JsonParser.parseString(req.param("quescategorylistjson", "[]")).getAsJsonArray()) {
			JsonObject row = e.getAsJsonObject();
			List<JsonObject> pool = candidates(str(row, "CategoryID"), str(row, "QuesDiff"), types, chosen);
			int count = Math.min(pool.size(), Integer.parseInt(str(row, "QuesCount").isEmpty() ? "0" : str(row, "QuesCount")));
			for (JsonObject q : pool.subList(0, count)) {
				chosen.add(str(q, "id"));
				appendQuestion(sb, q, ++n, "0");
			}
		}
		return Resp.xml(sb.append("</queslist>").toString());
	}

	/** Every other question of the point, difficulty and types, for swapping one. */
	private Resp quesRandomByCategory(Req req) {
		Set<String> types = typesOf(req.param("questypelistjson", "[]"));
		StringBuilder sb = new StringBuilder(XML + "<queslist>");
		int n = 0;
		for (JsonObject q : candidates(req.param("categoryId", ""), req.param("quesdiff", ""), types,
				split(req.param("exceptQuesIds")))) {
			appendQuestion(sb, q, ++n, "0");
		}
		return Resp.xml(sb.append("</queslist>").toString());
	}

	private void appendQuestion(StringBuilder sb, JsonObject q, int number, String trCategoryId) {
		if (q == null) {
			return;
		}
		sb.append("<ques>").append(tag("id", str(q, "id")))
				.append("<quesType id=\"").append(str(q, "quesTypeId")).append("\">")
				.append(ReplacementServer.esc(str(server.first("quesTypes", "id", str(q, "quesTypeId")), "quesTypeName")))
				.append("</quesType>").append(tag("quesDiff", str(q, "quesDiff"))).append(tag("quesBody", str(q, "body")))
				.append(tag("quesAnswer", str(q, "answer"))).append(tag("quesParse", str(q, "analysis")));
		for (char c = 'A'; c <= 'G'; c++) {
			sb.append(tag("option" + c, str(q, "option" + c)));
		}
		sb.append(tag("TeachMaterialID", str(q, "teachMaterialId"))).append(tag("GradeID", str(q, "gradeId")))
				.append(tag("ChapterID", str(q, "chapterId"))).append(tag("NodeID", str(q, "nodeId")))
				.append(tag("CategoryName", str(server.first("nodeCategories", "categoryId", str(q, "categoryId")), "categoryName")))
				.append(tag("QuesNumber", number)).append(tag("CategoryID", str(q, "categoryId")))
				.append(tag("TRCategoryID", trCategoryId));
		List<JsonObject> children = where("questions", "parentId", str(q, "id"));
		if (!children.isEmpty()) {
			sb.append("<childques>");
			for (JsonObject child : children) {
				appendQuestion(sb, child, number, trCategoryId);
			}
			sb.append("</childques>");
		}
		sb.append("</ques>");
	}

	/** The text fields of the app's multipart bodies (values URL-encoded or plain ASCII); a file part gives its name. */
	static Map<String, String> multipart(Req req) {
		Map<String, String> out = new LinkedHashMap<String, String>();
		String body = new String(req.body, StandardCharsets.ISO_8859_1);
		for (String part : body.split("--==================================")) {
			int nameAt = part.indexOf("name=\"");
			int valueAt = part.indexOf("\r\n\r\n");
			if (nameAt < 0 || valueAt < 0) {
				continue;
			}
			String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
			int fileAt = part.indexOf("filename=\"");
			String value = fileAt >= 0 ? part.substring(fileAt + 10, part.indexOf('"', fileAt + 10))
					: part.substring(valueAt + 4).replaceAll("\r\n$", "");
			try {
				out.put(name, URLDecoder.decode(value, "UTF-8"));
			} catch (Exception e) {
				out.put(name, value);
			}
		}
		return out;
	}

	/** Saves a new homework with its questions (quesids: "^"-joined question ids) and answers its id. */
	private Resp addHomework(Req req) {
		Map<String, String> form = multipart(req);
		List<String> quesIds = new ArrayList<String>();
		for (String id : form.getOrDefault("quesids", "").split("\\^")) {
			if (server.first("questions", "id", id) == null) {
				return Resp.xml(XML + "<result>" + tag("success", false) + "</result>");
			}
			quesIds.add(id);
		}
		if (server.first("users", "userId", req.param("userid", "")) == null) {
			return Resp.xml(XML + "<result>" + tag("success", false) + "</result>");
		}
		JsonObject h = new JsonObject();
		synchronized (server) {
			int id = server.nextId("homework", "homeworkId");
			h.addProperty("homeworkId", id);
			h.addProperty("userId", Integer.valueOf(req.param("userid")));
			for (String f : new String[] {"bankId", "teachmaterialid:teachmaterialId", "gradeid:gradeId", "chapterid:chapterId",
					"trtype:trType", "nodeid:nodeId", "trcategoryid:trCategoryId", "trhomeworkid:trHomeworkId"}) {
				String[] names = (f + ":" + f).split(":");
				h.addProperty(names[1], Integer.valueOf(req.param(names[0], "0").isEmpty() ? "0" : req.param(names[0], "0")));
			}
			h.addProperty("homeworkName", form.getOrDefault("homeworkname", ""));
			h.addProperty("userName", form.getOrDefault("username", ""));
			h.addProperty("quesTypeIds", form.getOrDefault("QuesTypeIDs", ""));
			h.addProperty("quesTypeNames", form.getOrDefault("QuesTypeNames", ""));
			h.addProperty("quesIds", String.join("^", quesIds));
			h.addProperty("categoryNames", form.getOrDefault("categorynames", ""));
			h.addProperty("chapterName", form.getOrDefault("chaptername", ""));
			h.addProperty("teachmaterialName", form.getOrDefault("teachmaterialname", ""));
			h.addProperty("gradeName", form.getOrDefault("gradename", ""));
			h.addProperty("comment", form.getOrDefault("comment", ""));
			h.addProperty("audioPath", form.getOrDefault("audiopath", ""));
			h.addProperty("createDate", now());
			h.addProperty("state", "unused");
			server.table("homework").add(h);
			setQuestions(id, quesIds);
		}
		return Resp.xml(XML + "<result>" + tag("success", true) + tag("id", h.get("homeworkId").getAsInt()) + "</result>");
	}

	private void setQuestions(int homeworkId, List<String> quesIds) {
		for (JsonObject old : where("homeworkQuestions", "homeworkId", String.valueOf(homeworkId))) {
			server.table("homeworkQuestions").remove(old);
		}
		for (int i = 0; i < quesIds.size(); i++) {
			JsonObject row = new JsonObject();
			row.addProperty("homeworkId", homeworkId);
			row.addProperty("quesId", Integer.valueOf(quesIds.get(i)));
			row.addProperty("orderNumber", i + 1);
			server.table("homeworkQuestions").add(row);
		}
	}

	private Resp updateHomework(Req req) {
		JsonObject h = server.first("homework", "homeworkId", req.param("homeworkid", "-1"));
		List<String> ids = new ArrayList<String>();
		for (String id : req.param("quesids", "").split("\\^")) {
			if (!id.isEmpty() && server.first("questions", "id", id) == null) {
				return success(false);
			}
			if (!id.isEmpty()) {
				ids.add(id);
			}
		}
		if (h == null) {
			return success(false);
		}
		synchronized (server) {
			h.addProperty("homeworkName", req.param("homeworkname", str(h, "homeworkName")));
			if (!ids.isEmpty()) {
				h.addProperty("quesIds", String.join("^", ids));
				setQuestions(h.get("homeworkId").getAsInt(), ids);
			}
		}
		return success(true);
	}

	private List<JsonObject> classesOf(String userId) {
		return where("classes", "userId", userId);
	}

	/** "2016_9_1_8_5_00" (the app's underscore time) as "2016-09-01 08:05:00". */
	static String time(String underscored) {
		String[] p = underscored.split("_");
		if (p.length < 6) {
			return underscored;
		}
		return String.format("%s-%02d-%02d %02d:%02d:%02d", p[0], Integer.valueOf(p[1]), Integer.valueOf(p[2]),
				Integer.valueOf(p[3]), Integer.valueOf(p[4]), Integer.valueOf(p[5]));
	}

	/** Gives the homework to one class of the teacher and to the chosen students of it (studentids "^"-joined). */
	private Resp assign(Req req) {
		Map<String, String> form = multipart(req);
		String userId = req.param("userid", "");
		JsonObject h = server.first("homework", "homeworkId", req.param("homeworkid", "-1"));
		JsonObject c = server.first("classes", "classId", req.param("classid", "-1"));
		if (h == null || c == null || !str(c, "userId").equals(userId)) {
			return success(false);
		}
		List<JsonObject> students = new ArrayList<JsonObject>();
		for (String id : split(form.get("studentids"))) {
			JsonObject s = server.first("students", "studentId", id);
			if (s == null || !str(s, "classId").equals(str(c, "classId"))) {
				return success(false);
			}
			students.add(s);
		}
		synchronized (server) {
			JsonObject a = new JsonObject();
			int assignId = server.nextId("assignments", "assignId");
			a.addProperty("assignId", assignId);
			a.add("homeworkId", h.get("homeworkId"));
			a.addProperty("userId", Integer.valueOf(userId));
			a.add("classId", c.get("classId"));
			a.addProperty("className", req.param("classname", str(c, "className")));
			a.addProperty("startTime", time(req.param("starttime", "")));
			a.addProperty("endTime", time(req.param("endtime", "")));
			a.addProperty("openAnswerState", req.param("openanswerstate", ""));
			a.addProperty("isRandom", req.param("israndom", "0"));
			a.addProperty("comment", form.getOrDefault("comment", ""));
			a.addProperty("audioPath", form.getOrDefault("audiopath", ""));
			a.addProperty("createDate", now());
			JsonArray ids = new JsonArray();
			for (JsonObject s : students) {
				ids.add(s.get("studentId"));
				JsonObject row = new JsonObject();
				row.addProperty("assignId", assignId);
				row.add("homeworkId", h.get("homeworkId"));
				row.add("classId", c.get("classId"));
				row.add("studentId", s.get("studentId"));
				server.table("assignmentStudents").add(row);
			}
			a.add("studentIds", ids);
			server.table("assignments").add(a);
			h.addProperty("state", "arranged");
		}
		return success(true);
	}

	private JsonObject setting(Req req, String classId) {
		List<JsonObject> rows = where("classHomeworkSettings", "userId", req.param("userid"), "teachMaterialId",
				req.param("teachmaterialid"), "gradeId", req.param("gradeid"), "trType", req.param("trtype"), "classId", classId);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** For each class of the teacher: whether the material's homework counts as homework there, and when answers open. */
	private Resp classSettings(Req req) {
		StringBuilder sb = new StringBuilder(XML + "<classes>");
		for (JsonObject c : classesOf(req.param("userid", ""))) {
			JsonObject s = setting(req, str(c, "classId"));
			sb.append("<class>").append(tag("classid", str(c, "classId"))).append(tag("classname", str(c, "gradeName")
					+ str(c, "className"))).append(tag("ishomework", s == null ? "0" : str(s, "isHomework")))
					.append(tag("viewanswerstime", s == null ? "0" : str(s, "viewAnswersTime"))).append("</class>");
		}
		return Resp.xml(sb.append("</classes>").toString());
	}

	private Resp setClassHomework(Req req) {
		JsonObject c = server.first("classes", "classId", req.param("classid", "-1"));
		if (c == null || !str(c, "userId").equals(req.param("userid"))) {
			return success(false);
		}
		synchronized (server) {
			JsonObject s = setting(req, str(c, "classId"));
			if (s == null) {
				s = new JsonObject();
				s.addProperty("userId", req.param("userid"));
				s.addProperty("teachMaterialId", req.param("teachmaterialid"));
				s.addProperty("gradeId", req.param("gradeid"));
				s.addProperty("trType", req.param("trtype"));
				s.addProperty("classId", str(c, "classId"));
				s.addProperty("viewAnswersTime", "0");
				server.table("classHomeworkSettings").add(s);
			}
			s.addProperty("isHomework", req.param("ishomework", "0"));
		}
		return success(true);
	}
}
