/*
 * Supplies one page fragment per photo to the detail fragment's view pager, taking the page count
 * and each photo path from the detail fragment.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solsabex.framework.app.fragment.AnimType;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.modules.photopick.model.PhotoImage;

final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    final PhotoPickDetailFragment fragment;

    PhotoPagerAdapter(PhotoPickDetailFragment detailFragment, FragmentManager fm) {
        super(fm);
        fragment = detailFragment;
    }

    @Override
    public final int getCount() {
        return fragment.getPhotoCount();
    }

    @Override
    public final Fragment getItem(int index) {
        // A fresh page fragment is built each time the pager asks, with no transition animation;
        // FragmentStatePagerAdapter keeps only nearby pages and saves the others as state.
        final PhotoPickPagerFragment pagerFragment = BaseUIFragment.newFragment(fragment.getActivity(), PhotoPickPagerFragment.class, AnimType.ANIM_NONE);
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_IMAGE_URI", PhotoImage.toFileUri(fragment.getPhotoPath(index)));
        pagerFragment.setArguments(args);
        return pagerFragment;
    }
}
