/*
 * Enrollment request that groups three separate objects: an applicant, an exam rank and an
 * expense. Each is set independently and is null until set. No part is copied, so later changes to
 * a set object show through this request.
 */
package com.fenratia.gkid.network.gsport;

public class DanExamEnrollReq {

    private DanExamApplicant applicant;
    private DanExamRank exam_rank;
    private DanExamExpense expense;

    public DanExamApplicant getApplicant() {
        return applicant;
    }

    public DanExamRank getExam_rank() {
        return exam_rank;
    }

    public DanExamExpense getExpense() {
        return expense;
    }

    public void setApplicant(DanExamApplicant applicant) {
        this.applicant = applicant;
    }

    public void setExam_rank(DanExamRank exam_rank) {
        this.exam_rank = exam_rank;
    }

    public void setExpense(DanExamExpense expense) {
        this.expense = expense;
    }
}
