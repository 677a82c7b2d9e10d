/*
 * Wraps a reply whose success_response part carries one boolean result, as in the sample below;
 * the outer bean only holds the inner entity.
 */
package com.callalio.xueyiwork.teacher.bean;

public class ResponseBean {
    /**
     * success_response : {"result":false}
     */

    private Success_responseEntity success_response;

    public void setSuccess_response(Success_responseEntity success_response) {
        this.success_response = success_response;
    }

    public Success_responseEntity getSuccess_response() {
        return success_response;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing ResponseBean; result reads
     * false until it is set.
     */
    public class Success_responseEntity {
        /**
         * result : false
         */

        private boolean result;

        public void setResult(boolean result) {
            this.result = result;
        }

        public boolean isResult() {
            return result;
        }
    }
}
