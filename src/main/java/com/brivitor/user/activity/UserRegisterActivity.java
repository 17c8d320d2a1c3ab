package com.brivitor.user.activity;

/**
 * Entry of the email registration under the route /user_layer/register_process (Splash, region
 * choice and Login open it, with the int extra "jump_source_to_register"); the registration
 * starts at the email step, InputEmailActivity.
 */
public class UserRegisterActivity extends InputEmailActivity {
}
