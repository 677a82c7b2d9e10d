/*
 * Fetches updated software info over a socket. It connects, reads and logs a greeting, sends a
 * "$a$" request with the user name and software id, and reads one reply. A reply that parses as a
 * whole number ends the exchange with no update; any other reply is split on the double separator
 * and passed to the download store. Every path closes the socket, and failures are swallowed.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;

class SocketConnectThread extends Thread {
	final FavoriteSaveThread owner;

	SocketConnectThread(FavoriteSaveThread thread) {
		owner = thread;
	}

	public void run() {
		try {
			try {
				// Each read waits up to 20 seconds; the connect itself waits up to 10.
				owner.helper.socket.setSoTimeout(20 * 1000);
				owner.helper.socket.connect(
						new InetSocketAddress("app.server.example", 11112),
						10 * 1000);
				LogUtil.log(owner.helper.receive());
				// fields are separated by two 0x14 control characters
				String sendString = "$a$" + "\u0014\u0014"
						+ owner.clickListener.softView.userName
						+ "\u0014\u0014"
						+ owner.clickListener.softView.softId;
				owner.helper.send(sendString);
				String result = owner.helper.receive().trim();
				try {
					Long.parseLong(result);
					try {
						owner.helper.socket.close();
					} catch (IOException e1) {

					}
					return;
				} catch (NumberFormatException e) {
					LogUtil.log("pass1");
					String[] data = result.split("\u0014" + "\u0014");
					owner.clickListener.softView.downloadDao.updateSoftInfo(data);
				}
				try {
					owner.helper.socket.close();
				} catch (IOException e1) {

				}
			} catch (SocketTimeoutException e) {
				try {
					owner.helper.socket.close();
				} catch (IOException e1) {

				}
			}
		} catch (IOException e) {
			try {
				owner.helper.socket.close();
			} catch (IOException e1) {

			}
		} catch (Exception e) {
			LogUtil.log(e.toString());
			try {
				owner.helper.socket.close();
			} catch (IOException e1) {

			}
		}
	}
}
