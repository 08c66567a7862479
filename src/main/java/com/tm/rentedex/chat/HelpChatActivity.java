/*
 * Declares an activity with no members, adding nothing to AppCompatActivity.
 */
package com.tm.rentedex.chat;

import androidx.appcompat.app.AppCompatActivity;

public class HelpChatActivity extends AppCompatActivity {

}
