/*
 * A fragment that passes creation to BaseUIFragment and inspects two activity results after the
 * base has handled them. Request code 1 with RESULT_OK reads the path of the static photoFile,
 * when it is set. Request code 2 with RESULT_OK reads the returned Intent's data URI as a string.
 * Other codes and results get only the base handling.
 */
package com.cyvorio.base.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solsabex.framework.app.fragment.BaseUIFragment;

import java.io.File;

/**
 * The type Box ui fragment.
 */
public class BoxUIFragment extends BaseUIFragment {

    /*
     * (non-Javadoc)
     *
     * @see
     * com.solsabex.framework.app.fragment.BaseUIFragment#onCreateImpl(android
     * .os.Bundle)
     */
    @Override
    public final void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
    }

    /**
     * Static, so a single value is shared by every instance and outlives any one fragment. It
     * starts null and is not assigned in this class.
     */
    private static File photoFile = null;

    /*
     * (non-Javadoc)
     *
     * @see
     * com.solsabex.framework.app.fragment.BaseUIFragment#onActivityResult(int,
     * int, android.content.Intent)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (photoFile != null) {
                photoFile.getAbsolutePath();
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Requires a non-null Intent carrying a data URI whenever request 2 returns RESULT_OK;
            // otherwise this throws NullPointerException.
            data.getData().toString();
        }
    }

}
