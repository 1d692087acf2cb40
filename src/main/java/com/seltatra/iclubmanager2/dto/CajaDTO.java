/*
 * Wraps one Asiento together with flags marking it as an income or expense total, flags saying
 * whether an income or expense header precedes it, and a team id. Only the two total flags have
 * getters; the other fields are read directly.
 */
package com.seltatra.iclubmanager2.dto;

public class CajaDTO {

    public Asiento asiento;
    public boolean totalIncome;
    public boolean totalExpense;
    public boolean showIncomeHeader;
    public boolean showExpenseHeader;
    public int id_miequipo;

    public CajaDTO(Asiento asiento, boolean totalIncome, boolean totalExpense, boolean showIncomeHeader, boolean showExpenseHeader, int id_miequipo) {
        this.asiento = asiento;
        this.totalIncome = totalIncome;
        this.totalExpense = totalExpense;
        this.showIncomeHeader = showIncomeHeader;
        this.showExpenseHeader = showExpenseHeader;
        this.id_miequipo = id_miequipo;
    }

    public boolean isTotalExpense() {
        return totalExpense;
    }

    public boolean isTotalIncome() {
        return totalIncome;
    }

}
