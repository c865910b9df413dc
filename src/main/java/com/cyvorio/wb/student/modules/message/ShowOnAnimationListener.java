package com.cyvorio.wb.student.modules.message;

final class ShowOnAnimationListener implements com.b.a.b_2 {

	ShowOnAnimationListener(EMChatFragment emchatfragment) {
		fragment = emchatfragment;
	}

	/**
	 * Only a acts, making moreContainer visible (0); b, c and d do nothing.
	 */
	public final void a(com.b.a.a_2 animator) {
		fragment.moreContainer.setVisibility(0);
	}

	public final void b(com.b.a.a_2 animator) {
	}

	public final void c(com.b.a.a_2 animator) {
	}

	public final void d(com.b.a.a_2 animator) {
	}

	final EMChatFragment fragment;
}
