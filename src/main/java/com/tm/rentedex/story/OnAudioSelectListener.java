/*
 * Callback that receives the StoryAudio the user picked from the list.
 */
package com.tm.rentedex.story;

public interface OnAudioSelectListener {
    void onSelectAudio(StoryAudio item);
}
