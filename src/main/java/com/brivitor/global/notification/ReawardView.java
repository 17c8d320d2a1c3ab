/*
 * Marks the reward handler as a BaseView, whose startLoad and endLoad wrap each request.
 */
package com.brivitor.global.notification;

import brivitor.netlibrary.base.BaseView;

interface ReawardView extends BaseView {
}
