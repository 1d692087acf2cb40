/*
 * Holds one manager's state in public mutable fields: level, the team id, construction weeks,
 * spend and grade, training cost, credit weeks and weekly credit cost, confidence, turn and a
 * player identifier. The full constructor sets every field. The empty constructor leaves numbers
 * at zero and strings null for the caller to fill.
 */
package com.seltatra.iclubmanager2.dto;

public class Manager {
    /* Clase con los datos del "Manager" (datos de las obras, entrenamiento, crédito, etc):*/

    public int id_manager;
    public String nombre;
    public int nivel;
    public int id_equipo_global;
    public int semanas_obras;
    public float mi_gasto_obra;
    public int grado_obra;
    public float coste_entrenamiento;
    public int semanas_credito;
    public float coste_credito_semana;
    public int confianza;
    public int turno;
    public String playerID;

    /**
     * Arguments are assigned by position. Swapping two int or two float arguments still compiles
     * but stores the values in the wrong fields.
     */
    public Manager(int id_manager, String nombre, int nivel, int id_equipo_global, int semanas_obras, float mi_gasto_obra, int grado_obra, float coste_entrenamiento, int semanas_credito, float coste_credito_semana, int confianza, int turno, String playerID) {
        this.id_manager = id_manager;
        this.nombre = nombre;
        this.nivel = nivel;
        this.id_equipo_global = id_equipo_global;
        this.semanas_obras = semanas_obras;
        this.mi_gasto_obra = mi_gasto_obra;
        this.grado_obra = grado_obra;
        this.coste_entrenamiento = coste_entrenamiento;
        this.semanas_credito = semanas_credito;
        this.coste_credito_semana = coste_credito_semana;
        this.confianza = confianza;
        this.turno = turno;
        this.playerID = playerID;
    }

    public Manager() {
    }
}
