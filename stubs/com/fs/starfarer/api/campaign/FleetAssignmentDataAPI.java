package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.Script;

/** Stand-in for the host game's FleetAssignmentDataAPI: an assignment with its target, days, text and on-complete script. */
public class FleetAssignmentDataAPI {
    final FleetAssignment assignment;
    final SectorEntityToken target;
    final float maxDurationInDays;
    final String actionText;
    final Script onCompletion;
    float elapsedDays;

    FleetAssignmentDataAPI(FleetAssignment assignment, SectorEntityToken target, float days, String actionText, Script onCompletion) {
        this.assignment = assignment;
        this.target = target;
        this.maxDurationInDays = days;
        this.actionText = actionText;
        this.onCompletion = onCompletion;
    }

    public FleetAssignment getAssignment() { return assignment; }
    public SectorEntityToken getTarget() { return target; }
    public String getActionText() { return actionText; }
}
