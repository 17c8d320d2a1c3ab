package com.brivitor.global.fragment;

import androidx.fragment.app.Fragment;

/**
 * "Invitation" tab of SignAndInviteActivity.
 */
public class InviteFragment extends Fragment {
}
