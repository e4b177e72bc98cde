/*
 * Every field, ids included, is a String that stays null until set. Being Serializable, one report
 * can travel as an Intent extra.
 */
package com.tech.supercontacts.model;

import java.io.Serializable;

/**
 * What is reported: reason id and text, report type, and the user, post or team concerned.
 */
public class ReportInfoBean implements Serializable {
    /**
     * reportId and reportText are set separately, so nothing here keeps the two in step.
     */
    private String reportId;
    private String reportText;
    /**
     * Nothing here ties reportType to which of the three target ids below is filled; any mix of
     * them can be set or null.
     */
    private String reportType;
    private String reportedUserId;
    private String reportedDyanmicId;
    private String teamId;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReportText() {
        return reportText;
    }

    public void setReportText(String reportText) {
        this.reportText = reportText;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getReportedUserId() {
        return reportedUserId;
    }

    public void setReportedUserId(String reportedUserId) {
        this.reportedUserId = reportedUserId;
    }

    public String getReportedDyanmicId() {
        return reportedDyanmicId;
    }

    public void setReportedDyanmicId(String reportedDyanmicId) {
        this.reportedDyanmicId = reportedDyanmicId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
