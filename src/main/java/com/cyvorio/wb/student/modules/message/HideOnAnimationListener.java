package com.cyvorio.wb.student.modules.message;

final class HideOnAnimationListener implements com.b.a.b_2 {

	HideOnAnimationListener(EMChatFragment emchatfragment) {
		fragment = emchatfragment;
	}

	public final void a(com.b.a.a_2 animator) {
	}

	public final void b(com.b.a.a_2 animator) {
	}

	/**
	 * c and d both hide moreContainer (8), so it ends hidden whichever of the two fires.
	 */
	public final void c(com.b.a.a_2 animator) {
		fragment.moreContainer.setVisibility(8);
	}

	public final void d(com.b.a.a_2 animator) {
		fragment.moreContainer.setVisibility(8);
	}

	final EMChatFragment fragment;
}
