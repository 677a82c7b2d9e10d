/*
 * Part of the replacement server (see ReplacementServer): the endpoints of famous papers.
 * Tables (stubs/seed/paper.json): papers (the catalogue: id, bankId, learnGrade, title, note, paperType with
 * paperTypeName, province (0 Beijing, 1 Shanghai, 2 Guangdong, 3 Jiangsu, 4 Zhejiang) with provinceName,
 * year, time, paperLevel) and paperQuestions (each question of a paper: paperId, type number, typeName,
 * diff, title, time, body, options, answer, analysis and the images its html names).
 * At start every paper gets its offline package, built from these rows in the form the app's PaperLoader
 * reads: bytes 0 and 1 are 1 and 2 (a package with pictures), bytes 8..11 the length of the question xml,
 * 12..111 the title, 225..228 the offset and 229..232 the length of the zip of the pictures (all lengths
 * low byte first), the xml at 10001 (AES, the key made by the app's CryptoUtils.makeKey from the values
 * the app passes it), the zip after it. Where PaperLoader's names are hidden (the question id tag, the
 * type and difficulty attribute names), the xml carries those values under names of its own.
 */
package stubs.server;

import static stubs.server.ReplacementServer.*;

import com.callalio.xueyiwork.teacher.util.CryptoUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import stubs.server.ReplacementServer.Req;
import stubs.server.ReplacementServer.Resp;

class PaperEndpoints implements Endpoints {
	private static final int PAGE = 10;
	private static final int XML_AT = 10001;
	private ReplacementServer server;
	/** The offline package of each paper, by paper id. */
	private final Map<String, byte[]> packages = new ConcurrentHashMap<String, byte[]>();

	@Override
	public void register(ReplacementServer server) {
		this.server = server;
		server.on("/app/PaperQuery.aspx", this::query);
		server.on("/app/PaperOfflineDownLoad.aspx", this::downloadUrl);
		server.on("/xueyi/PaperOfflineDownLoad.aspx", this::download);
		for (JsonElement e : server.table("papers")) {
			JsonObject paper = e.getAsJsonObject();
			try {
				packages.put(str(paper, "id"), buildPackage(paper));
			} catch (Exception ex) {
				throw new IllegalStateException(ex);
			}
		}
	}



	private static Resp error(String code, String msg) {
		return Resp.xml(XML + "<root response=\"error\"><code>" + code + "</code><msg>" + esc(msg) + "</msg></root>");
	}

	/** One page of the papers of the bank and grade that match the type, year and province given. */
	private Resp query(Req req) {
		int bankId = req.intParam("bankid", 0);
		if (bankId <= 0) {
			return error("101", "bankid is missing");
		}
		int grade = req.intParam("learnGrade", 0);
		int type = req.intParam("paperType", 0);
		int year = req.intParam("paperYear", 0);
		int province = req.intParam("province", -1);
		int page = Math.max(1, req.intParam("curPage", 1));
		List<JsonObject> found = new ArrayList<JsonObject>();
		synchronized (server) {
			for (JsonElement e : server.table("papers")) {
				JsonObject p = e.getAsJsonObject();
				if (p.get("bankId").getAsInt() == bankId && (grade == 0 || p.get("learnGrade").getAsInt() == grade)
						&& (type == 0 || p.get("paperType").getAsInt() == type)
						&& (year == 0 || p.get("year").getAsInt() == year)
						&& (province < 0 || p.get("province").getAsInt() == province)) {
					found.add(p);
				}
			}
		}
		int from = Math.min(found.size(), (page - 1) * PAGE);
		List<JsonObject> shown = found.subList(from, Math.min(found.size(), from + PAGE));
		StringBuilder sb = new StringBuilder(XML).append("<root response=\"success\"><allCount>").append(found.size())
				.append("</allCount><curPage>").append(page).append("</curPage><curCount>").append(shown.size())
				.append("</curCount><papers>");
		for (JsonObject p : shown) {
			sb.append("<paper><id>").append(str(p, "id")).append("</id><title>").append(esc(str(p, "title")))
					.append("</title><note>").append(esc(str(p, "note"))).append("</note><learnGrade>")
					.append(str(p, "learnGrade")).append("</learnGrade><paperType>").append(esc(str(p, "paperTypeName")))
					.append("</paperType><province>").append(esc(str(p, "provinceName"))).append("</province><paperYear>")
					.append(str(p, "year")).append("</paperYear><paperLevel>").append(esc(str(p, "paperLevel")))
					.append("</paperLevel><time>").append(str(p, "time")).append("</time></paper>");
		}
		return Resp.xml(sb.append("</papers></root>").toString());
	}

	private JsonObject paper(Req req) {
		JsonObject p = server.first("papers", "id", req.param("id", ""));
		return p != null && str(p, "bankId").equals(req.param("bankid", "")) ? p : null;
	}

	/** Where the paper's offline package can be fetched; the url is the first child of the root. */
	private Resp downloadUrl(Req req) {
		JsonObject p = paper(req);
		if (p == null) {
			return error("102", "no such paper");
		}
		return Resp.xml(XML + "<root response=\"success\"><url>" + esc("http://download.example/xueyi/PaperOfflineDownLoad.aspx?bankid="
				+ str(p, "bankId") + "&id=" + str(p, "id")) + "</url></root>");
	}

	private Resp download(Req req) {
		JsonObject p = paper(req);
		return p == null ? Resp.notFound() : Resp.of("application/octet-stream", packages.get(str(p, "id")));
	}

	private byte[] buildPackage(JsonObject paper) throws Exception {
		List<JsonObject> questions = server.where("paperQuestions", "paperId", str(paper, "id"));
		StringBuilder xml = new StringBuilder(XML).append("<root response=\"success\">");
		ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(zipBytes);
		int n = 0;
		for (JsonObject q : questions) {
			xml.append("<ques><id>").append(str(paper, "id")).append('_').append(++n).append("</id><title>")
					.append(esc(str(q, "title"))).append("</title><time>").append(esc(str(q, "time")))
					.append("</time><quesType id=\"").append(str(q, "type")).append("\">").append(esc(str(q, "typeName")))
					.append("</quesType><quesDiff id=\"").append(str(q, "diff")).append("\"/><options>")
					.append(esc(str(q, "options"))).append("</options><quesAnswer>").append(esc(str(q, "answer")))
					.append("</quesAnswer><categories/><quesBody>").append(esc(str(q, "body")))
					.append("</quesBody><quesParse>").append(esc(str(q, "analysis"))).append("</quesParse></ques>");
			for (JsonElement img : q.getAsJsonArray("images")) {
				zip.putNextEntry(new ZipEntry(img.getAsString()));
				zip.write(picture(n));
				zip.closeEntry();
			}
		}
		zip.close();
		byte[] plain = xml.append("</root>").toString().getBytes(StandardCharsets.UTF_8);
		Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
		aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CryptoUtils.makeKey("", "", "").getBytes("utf-8"), "AES"));
		byte[] sealed = aes.doFinal(plain);
		byte[] pictures = zipBytes.toByteArray();
		byte[] out = new byte[XML_AT + sealed.length + pictures.length];
		out[0] = 1;
		out[1] = 2;
		lowFirst(out, 8, sealed.length);
		byte[] title = str(paper, "title").getBytes(StandardCharsets.UTF_8);
		System.arraycopy(title, 0, out, 12, Math.min(100, title.length));
		lowFirst(out, 225, XML_AT + sealed.length);
		lowFirst(out, 229, pictures.length);
		System.arraycopy(sealed, 0, out, XML_AT, sealed.length);
		System.arraycopy(pictures, 0, out, XML_AT + sealed.length, pictures.length);
		return out;
	}

	private static void lowFirst(byte[] buf, int at, int value) {
		for (int i = 0; i < 4; i++) {
			buf[at + i] = (byte) (value >>> (8 * i));
		}
	}

	/** A small picture of one flat colour for the question's figure. */
	private static byte[] picture(int n) throws IOException {
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				img.setRGB(x, y, 0x3366CC + n * 0x101010);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
