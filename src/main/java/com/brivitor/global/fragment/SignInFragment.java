package com.brivitor.global.fragment;

import androidx.fragment.app.Fragment;

/**
 * "Sign in" (daily check-in) tab of SignAndInviteActivity.
 */
public class SignInFragment extends Fragment {
}
