package com.callalio.xueyiwork.teacher.bean;

/**
 * Holds a response shaped like {"success_response":{"result":"1"}}; "1" means the chunk was taken.
 */
public class UploadVideoResult {
	private Success_responseEntity success_response;

	public Success_responseEntity getSuccess_response() {
		return success_response;
	}

	public static class Success_responseEntity {
		private String result;

		public String getResult() {
			return result;
		}
	}
}
