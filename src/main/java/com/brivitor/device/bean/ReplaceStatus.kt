/*
 * Maps replace states to Int codes, grouped in bands such as 10s for backup and 30s for revert.
 */
package com.brivitor.device.bean

enum class ReplaceStatus(val value: Int) {
    QUEUE(1),
    PREPARE(2),
    BACKUP_IN(10),
    BACKUP_FAIL(11),
    BACKUP_FINISH(12),
    REVERT_IN(30),
    REVERT_FAIL(31),
    REPLACE_CANCEL_IN(90),
    REPLACE_CANCEL_FINISH(91),
    REPLACE_SUCCESS(100);

}
