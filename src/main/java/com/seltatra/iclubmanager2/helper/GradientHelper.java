package com.seltatra.iclubmanager2.helper;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import androidx.core.content.ContextCompat;

import com.seltatra.iclubmanager2.R;

/**
 * Each method builds a rectangle drawable whose shader is a horizontal linear gradient from x=0 to
 * x=viewWidth. The gradient is fixed to the width passed in, so a view that changes size needs a
 * new drawable.
 */
public class GradientHelper {

    /**
     * Devuelve un ShapeDrawable con el gradiente del fondo de la vista
     *
     * @param context      - contexto
     * @param viewWidth    - anchura de la vista
     * @return shader
     */
    public static ShapeDrawable getViewBackgroundGradient(Context context, int viewWidth) {
        // A new drawable is made on each call, so views never share a drawable's bounds or paint.
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        // With REPEAT, the gradient starts over past viewWidth. For example, viewWidth 200 on a
        // 400-pixel view gives two full sweeps.
        drawable.getPaint().setShader(new LinearGradient(0, 0, viewWidth, 0,
                ContextCompat.getColor(context, R.color.gradient_fondo_vista_start),
                ContextCompat.getColor(context, R.color.gradient_fondo_vista_start), Shader.TileMode.REPEAT));
        return drawable;
    }

    /**
     * Devuelve un ShapeDrawable con el gradiente de la cabecera de las filas
     *
     * @param context      - contexto
     * @param viewWidth    - anchura de la vista
     * @return shader
     */
    public static ShapeDrawable getHeaderGradientDrawable(Context context, int viewWidth) {
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        // The header gradient runs from its start colour at the left edge to its end colour at
        // viewWidth.
        drawable.getPaint().setShader(new LinearGradient(0, 0, viewWidth, 0,
                ContextCompat.getColor(context, R.color.gradient_cabecera_filas_start),
                ContextCompat.getColor(context, R.color.gradient_cabecera_filas_end), Shader.TileMode.REPEAT));
        return drawable;
    }

    /**
     * Devuelve un ShapeDrawable con el gradiente de la celda de jugador seleccionada
     *
     * @param context      - contexto
     * @param viewWidth    - anchura de la vista
     * @return shader
     */
    public static ShapeDrawable getPlayerSelectedGradientDrawable(Context context, int viewWidth) {
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        drawable.getPaint().setShader(new LinearGradient(0, 0, viewWidth, 0,
                ContextCompat.getColor(context, R.color.PLAYER_CELL_SELECTED_START),
                ContextCompat.getColor(context, R.color.PLAYER_CELL_SELECTED_END), Shader.TileMode.REPEAT));
        return drawable;
    }

    /**
     * Devuelve un ShapeDrawable con el gradiente de las celdas pares de jugador
     *
     * @param context      - contexto
     * @param viewWidth    - anchura de la vista
     * @return shader
     */
    public static ShapeDrawable getPlayerEvenGradientDrawable(Context context, int viewWidth) {
        // Even and odd player rows take separate colour pairs, so alternate rows can be drawn
        // differently.
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        drawable.getPaint().setShader(new LinearGradient(0, 0, viewWidth, 0,
                ContextCompat.getColor(context, R.color.PLAYER_CELL_EVEN_START),
                ContextCompat.getColor(context, R.color.PLAYER_CELL_EVEN_END), Shader.TileMode.REPEAT));
        return drawable;
    }

    /**
     * Devuelve un ShapeDrawable con el gradiente de las celdas impares de jugador
     *
     * @param context      - contexto
     * @param viewWidth    - anchura de la vista
     * @return shader
     */
    public static ShapeDrawable getPlayerOddGradientDrawable(Context context, int viewWidth) {
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        drawable.getPaint().setShader(new LinearGradient(0, 0, viewWidth, 0,
                ContextCompat.getColor(context, R.color.PLAYER_CELL_ODD_START),
                ContextCompat.getColor(context, R.color.PLAYER_CELL_ODD_END), Shader.TileMode.REPEAT));
        return drawable;
    }

    /**
     * Devuelve un ShapeDrawable con el gradiente de las celdas impares comunes
     *
     * @param context      - contexto
     * @param viewWidth    - anchura de la vista
     * @return shader
     */
    public static ShapeDrawable getCommonOddGradientDrawable(Context context, int viewWidth) {
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        drawable.getPaint().setShader(new LinearGradient(0, 0, viewWidth, 0,
                ContextCompat.getColor(context, R.color.COMMON_CELL_ODD_START),
                ContextCompat.getColor(context, R.color.PLAYER_CELL_ODD_END), Shader.TileMode.REPEAT));
        return drawable;
    }

    /**
     * Devuelve un ShapeDrawable con el gradiente de las celdas pares comunes
     *
     * @param context      - contexto
     * @param viewWidth    - anchura de la vista
     * @return shader
     */
    public static ShapeDrawable getCommonEvenGradientDrawable(Context context, int viewWidth) {
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        drawable.getPaint().setShader(new LinearGradient(0, 0, viewWidth, 0,
                ContextCompat.getColor(context, R.color.COMMON_CELL_EVEN_START),
                ContextCompat.getColor(context, R.color.PLAYER_CELL_EVEN_END), Shader.TileMode.REPEAT));
        return drawable;
    }
}
