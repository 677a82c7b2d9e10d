/*
 * Thin line-oriented wrapper around a raw Socket created unconnected, so callers must connect the
 * public socket field before send or receive.
 */
package com.callalio.xueyiwork.teacher.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;

public class SocketClient {
    public Socket socket;
    private BufferedReader reader;

    public SocketClient() {
        socket = new Socket();
    }

    public void send(String cmd) throws IOException {
        //写入数据
        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
                socket.getOutputStream()
        ));
        // Newlines become spaces and no terminator is appended, so each call writes the given text
        // as a single line's content.
        cmd = cmd.replace("\n", " ");
        bw.write(cmd);
        bw.flush();
    }

    public String receive() throws IOException {
        String back;
        //读取返回值
        if (reader == null) {
            reader = new BufferedReader(new InputStreamReader(
                    socket.getInputStream()
            ));
        }
        BufferedReader br = reader;
        back = br.readLine();
        return back;
    }
}
