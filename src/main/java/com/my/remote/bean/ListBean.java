/*
 * Holds two Strings, ssp_time and ssp_ms. MyBuyDetailBean keeps an ArrayList of these beans in its
 * listpro field.
 */
package com.my.remote.bean;

public class ListBean {

		private String ssp_time;
		private String ssp_ms;
		
		public String getSsp_time() {
			return ssp_time;
		}
		public void setSsp_time(String ssp_time) {
			this.ssp_time = ssp_time;
		}
		public String getSsp_ms() {
			return ssp_ms;
		}
		public void setSsp_ms(String ssp_ms) {
			this.ssp_ms = ssp_ms;
		}
		
}
