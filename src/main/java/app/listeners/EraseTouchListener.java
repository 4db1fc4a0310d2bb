/*
 * Turns touches on the editing view into EraseCropActivity state changes and stroke calls, chosen
 * by editMode. One-finger touches, or any touch while keepSingleTouch is set, draw: modes 1, 2 and
 * 7 build a stroke path, mode 7 also traces a lasso outline, and modes 3 and 4 act once on lift.
 * Several fingers or a locked gesture discard any stroke in progress and go to gestureHandler
 * instead. The listener resets touchMode, moveCount and keepSingleTouch as a gesture starts and
 * ends.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.telrania.traditionalfamily.activities.EraseCropActivity;

public class EraseTouchListener implements View.OnTouchListener {
    public final EraseCropActivity activity;

    public EraseTouchListener(EraseCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        if (!activity.gestureLocked && (event.getPointerCount() == 1 || activity.keepSingleTouch)) {
            if (action == MotionEvent.ACTION_DOWN) {
                activity.strokeChanged = false;
                activity.gestureHandler.onTouchEvent(event);
                // touchMode 1 marks a one-finger stroke; the move and up branches act only while
                // it holds.
                activity.touchMode = 1;
                activity.moveCount = 0;
                activity.keepSingleTouch = false;

                if (activity.editMode == 1 || activity.editMode == 2 || activity.editMode == 7) {
                    EraseCropActivity.startStroke(activity, event.getX(), event.getY());
                }

                if (activity.editMode == 7) {
                    activity.lassoView.touchStart(event.getX(), event.getY());
                }

                // The colour modes (3 and 4) keep the point of their last tap, which the tolerance
                // bar redoes, so a down or move here does not change it.
                if (activity.editMode != 3 && activity.editMode != 4) {
                    activity.updateTouchPoint(event.getX(), event.getY());
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                // After the multi-finger branch sets touchMode 5, further one-finger moves are
                // ignored until the next down.
                if (activity.touchMode == 1 && activity.editMode != 3 && activity.editMode != 4) {
                    activity.touchX = event.getX();
                    activity.touchY = event.getY();

                    if (activity.editMode == 7) {
                        activity.lassoView.touchMove(event.getX(), event.getY());
                    }

                    activity.updateTouchPoint(activity.touchX, activity.touchY);

                    if (activity.editMode == 1 || activity.editMode == 2 || activity.editMode == 7) {
                        EraseCropActivity.continueStroke(activity, activity.currentPath, activity.touchX, activity.touchY);

                        // Mode 7's path is shown through lassoView rather than drawn as a stroke.
                        if (activity.editMode != 7) {
                            EraseCropActivity.drawStroke(activity);
                        }
                    }
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                if (activity.touchMode == 1) {
                    if (activity.editMode == 4) {
                        // Mode 4 resets the seek bar to 25 before handling the tap.
                        activity.seekProgress = 25;
                        activity.seekBar.setProgress(activity.seekProgress);
                        EraseCropActivity.handleMode4Tap(activity, event.getX(), event.getY());
                    } else if (activity.editMode == 3) {
                        EraseCropActivity.handleMode3Tap(activity, event.getX(), event.getY());
                    } else if (activity.editMode == 1 || activity.editMode == 2 || activity.editMode == 7) {
                        // A tap with no moves commits nothing. In mode 7 the outline is cleared,
                        // applied as a lasso only if strokeChanged, and then committed like modes
                        // 1 and 2.
                        if (activity.moveCount > 0) {
                            if (activity.editMode == 7) {
                                activity.lassoView.path.reset();
                                activity.lassoView.invalidate();

                                if (activity.strokeChanged) {
                                    EraseCropActivity.applyLasso(activity);
                                }
                            }

                            if (activity.strokeChanged) {
                                EraseCropActivity.commitStroke(activity);
                            }
                        }
                    }
                }

                activity.keepSingleTouch = false;
                activity.moveCount = 0;
                activity.touchMode = 0;
            }
        } else {
            // Adding fingers in the middle of a stroke discards it: modes 1 and 2 get
            // updateStroke(false) and an empty path, and mode 7 gets a cleared outline.
            if (activity.moveCount > 0) {
                if (activity.editMode == 1 || activity.editMode == 2) {
                    activity.updateStroke(false);
                    EraseCropActivity.getStrokePath(activity).reset();
                } else if (activity.editMode == 7) {
                    activity.lassoView.path.reset();
                    activity.lassoView.invalidate();
                }

                activity.moveCount = 0;
            }

            activity.gestureHandler.onTouchEvent(event);
            activity.touchMode = 5;
        }

        // Any up ends the touch on either branch, so drawing starts again only with a new down.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            activity.touchMode = 0;
        }

        // Returning true keeps the rest of each gesture coming to this listener.
        return true;
    }
}
