package com.callalio.xueyiwork.teacher.bean;

/**
 * Holds a response shaped like {"success_response":{"packagesize":512,"result":-1}}: the chunk size
 * in KB and the index of the last chunk the server already holds (-1 for none).
 */
public class GetFileChunkResult {
	private Success_responseEntity success_response;

	public Success_responseEntity getSuccess_response() {
		return success_response;
	}

	public static class Success_responseEntity {
		private int packagesize;
		private int result;

		public int getPackagesize() {
			return packagesize;
		}

		public int getResult() {
			return result;
		}
	}
}
