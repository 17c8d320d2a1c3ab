package com.brivitor.user.activity;

import com.brivitor.user.view.InputEmailView;

/**
 * Entry of the email registration under the route /user_layer/register_process (Splash, region
 * choice and Login open it, with the int extra "jump_source_to_register"); the registration
 * starts at the email step, InputEmailActivity. It names the view interface again: the presenter's
 * view proxy takes the interfaces the class itself declares.
 */
public class UserRegisterActivity extends InputEmailActivity implements InputEmailView {
}
