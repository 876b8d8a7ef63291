/*
 * Wraps an ErrorBean with a public body whose single int field roid, 0 until set, is read and
 * written by getId and setId.
 */
package com.app.bean.luck;

import com.app.bean.ErrorBean;

public class LuckGetBean extends ErrorBean {
	public LuckGet body;

	public LuckGet getBody() {
		return body;
	}

	public void setBody(LuckGet body) {
		this.body = body;
	}

	public static class LuckGet {
		public int roid;

		public int getId() {
			return roid;
		}

		public void setId(int roid) {
			this.roid = roid;
		}

	}
}
