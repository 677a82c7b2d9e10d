/*
 * Static helpers that turn raw paper bytes into numbers and normalise answer text. The byte
 * helpers copy a stream or a slice into a new array and read four bytes as a big-endian int, which
 * PaperLoader uses after reversing little-endian header fields. The answer path cuts the text at
 * the first of several markers and converts wide characters when present. It then keeps only the
 * letters A to D, uppercased. Every method writes a trace log before doing its work.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.annotation.SuppressLint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
public class ParseXml {

    private static String empty = "";

    /*
     * 从输入流中获取数据, inputStream转换成Byte
     */
    public static byte[] readStream(InputStream inputStream) {
        com.callalio.xueyiwork.teacher.util.LogUtil.trace("1022", "ParseXml类中：inputStream2Byte(InputStream inputStream)");
        byte[] in2b = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            // Reads in 1024-byte chunks and stops once read returns -1 or 0. On IOException in2b
            // stays null and null is returned; the caller keeps ownership of the stream, which is
            // not closed here.
            while ((len = inputStream.read(buffer, 0, 1024)) > 0) {
                bos.write(buffer, 0, len);
            }
            in2b = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return in2b;
    }

    public static String formatAnswer(String quesAnswer) {
        com.callalio.xueyiwork.teacher.util.LogUtil.trace("1022", "ParseXml类中：formatAnswer(String quesAnswer)");
        if (quesAnswer.contains("")) {
            quesAnswer = quesAnswer
                    .substring(0, quesAnswer.indexOf(""));
        }
        if (quesAnswer.contains("")) {
            quesAnswer = quesAnswer
                    .substring(0, quesAnswer.indexOf(""));
        }

        if (quesAnswer.contains("")) {
            quesAnswer = quesAnswer
                    .substring(0, quesAnswer.indexOf(""));
        }

        if (quesAnswer.contains("")) {
            quesAnswer = quesAnswer
                    .substring(0, quesAnswer.indexOf(""));
        }

        // Keeps only the text before the first period.
        if (quesAnswer.contains(".")) {
            quesAnswer = quesAnswer.substring(0,
                    quesAnswer.indexOf("."));
        }

        if (quesAnswer.contains("")) {
            quesAnswer = quesAnswer
                    .substring(0, quesAnswer.indexOf(""));
        }

        // Keeps only the text before the first opening parenthesis.
        if (quesAnswer.contains("(")) {
            quesAnswer = quesAnswer
                    .substring(0, quesAnswer.indexOf("("));
        }

        if (quesAnswer.contains("")) {
            quesAnswer = quesAnswer
                    .substring(0, quesAnswer.indexOf(""));
        }


        // A byte count above the char count means the text holds characters that take several
        // bytes in the platform's default charset. Only then is it passed to
        // HalfWidthConverter.toHalfWidth. An UnsupportedEncodingException is swallowed and the
        // text is left as it was.
        if (quesAnswer.getBytes().length > quesAnswer.length()) {
            try {
                if (quesAnswer.getBytes().length != quesAnswer.length()) {
                    quesAnswer = HalfWidthConverter.toHalfWidth(quesAnswer);
                }
            } catch (UnsupportedEncodingException e) {
                e.toString();
            }
        }

        return montageAnswer2(quesAnswer);

    }


    /*
     * 对答案进行小写转大写
     */
    @SuppressLint("DefaultLocale")
    private static String montageAnswer2(String answerRight) {
        com.callalio.xueyiwork.teacher.util.LogUtil.trace("1022", "ParseXml类中：String montageAnswer(String answerRight)");
        // Keeps each character that is A, B, C or D in either case, uppercased and in order, e.g.
        // "b, d" gives "BD" and "aa" gives "AA". If no such letter occurs, the input is returned
        // unchanged, so "E" passes through.
        char[] optionsC = {'A', 'B', 'C', 'D', 'a', 'b', 'c', 'd',};
        char[] thidemLine = answerRight.toCharArray();
        String answerStr = "";
        for (char c1 : thidemLine) {
            for (char c : optionsC) {
                if (c1 == c) {
                    answerStr += ("" + c1).toUpperCase();
                }
            }
        }
        if (!answerStr.equals("")) {
            return answerStr;
        } else {
            return answerRight;
        }
    }

    /*
     * byte数组中取int数值
     */
    public static int bytesToInt(byte[] b) {
        com.callalio.xueyiwork.teacher.util.LogUtil.trace("1022", "ParseXml类中： int byteToInt2(byte[] b)");
        // Masks each byte to 0–255 and joins the first four big-endian, e.g. {0x00, 0x00, 0x01,
        // 0x02} gives 258. Bytes past the fourth are ignored, fewer than four throw, and a first
        // byte of 0x80 or more yields a negative int.
        int[] b0 = new int[b.length];
        for (int i = 0; i < b.length; i++) {
            b0[i] = b[i] & 0xff;
        }
        int int1 = (b0[0] << 24) + (b0[1] << 16) + (b0[2] << 8) + b0[3];
        return int1;
    }

    public static byte[] subBytes2(byte[] src, int begin, int count) {
        com.callalio.xueyiwork.teacher.util.LogUtil.trace("1022", "ParseXml类中： byte[] subBytes(byte[] src, int begin, int count)");
        // Returns a new array of count bytes copied from src starting at begin. A range outside
        // src throws ArrayIndexOutOfBoundsException, which is why PaperLoader range-checks before
        // calling.
        byte[] bs = new byte[count];
        for (int i = begin; i < begin + count; i++) {
            bs[i - begin] = src[i];
        }
        return bs;
    }

}
