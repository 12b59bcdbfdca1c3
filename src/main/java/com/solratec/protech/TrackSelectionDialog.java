/*
 * Builds a track chooser for a media3 Player. createForPlayer stores the player and a dismiss
 * listener, which onCreateDialog and onDismiss use without null checks, so the dialog must be
 * built through it. willHaveContent lets a caller skip the dialog when no group would be listed.
 * onCreateDialog fills groups and indexes in step with the visible names, one entry behind because
 * "Auto" holds position 0, and the click handler maps the chosen position back through them.
 */
package com.solratec.protech;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;

import java.util.ArrayList;

/**
 * Lists the player's supported video, audio and text tracks, and Auto. A choice sets that track
 * as the override of its type; Auto clears every override.
 */
public class TrackSelectionDialog extends DialogFragment {

    private Player player;
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * These are parallel lists: entry k describes dialog item k + 1.
     */
    private final ArrayList<Tracks.Group> groups = new ArrayList<>();
    private final ArrayList<Integer> indexes = new ArrayList<>();

    public static boolean willHaveContent(Player player) {
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (isListed(group)) {
                return true;
            }
        }
        return false;
    }

    public static TrackSelectionDialog createForPlayer(Player player, DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.player = player;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    private static boolean isListed(Tracks.Group group) {
        int type = group.getType();
        return group.isSupported() && (type == C.TRACK_TYPE_VIDEO || type == C.TRACK_TYPE_AUDIO || type == C.TRACK_TYPE_TEXT);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<String> names = new ArrayList<>();
        names.add("Auto");
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            // Because isListed is part of the loop condition, an unlisted group adds nothing.
            // Within a listed group, tracks the player cannot play are left out too.
            for (int i = 0; isListed(group) && i < group.length; i++) {
                if (group.isTrackSupported(i)) {
                    groups.add(group);
                    indexes.add(i);
                    // The number passed is the item's position in the dialog, so an unlabelled
                    // audio track with no language that is listed first is named "Track 1".
                    names.add(name(group.getType(), group.getTrackFormat(i), names.size()));
                }
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("Quality")
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    TrackSelectionParameters.Builder parameters = player.getTrackSelectionParameters().buildUpon();
                    if (which == 0) {
                        parameters.clearOverrides();
                    } else {
                        // Item 1 maps to groups[0] and indexes[0]. setOverrideForType replaces any
                        // earlier override of the same track type, so at most one override per
                        // type remains.
                        parameters.setOverrideForType(new TrackSelectionOverride(groups.get(which - 1).getMediaTrackGroup(), indexes.get(which - 1)));
                    }
                    player.setTrackSelectionParameters(parameters.build());
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal is forwarded to the listener given to createForPlayer, after the
        // fragment's own handling.
        onDismissListener.onDismiss(dialog);
    }

    // Video by its size, audio and text by label or language, else by place in the list.
    private static String name(int type, Format format, int number) {
        if (type == C.TRACK_TYPE_VIDEO) {
            // A video track is named by its frame size, e.g. a 1280 by 720 format gives "1280 x
            // 720".
            return format.width + " x " + format.height;
        }
        if (format.label != null) {
            return format.label;
        }
        return format.language != null ? format.language : "Track " + number;
    }
}
