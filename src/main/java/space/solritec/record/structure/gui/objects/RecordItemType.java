/*
 * Enumerates four record item states, from no permission to reward received.
 */
package space.solritec.record.structure.gui.objects;

public enum RecordItemType {
    NO_PERM,
    TARGET_NOT_ACHIEVE,
    TARGET_ACHIEVE,
    REWARD_RECEIVE
}
