/*
 * Starts every activity listed in the app's manifest, one after another, against the data of a
 * freshly created game. A screen fails if it does not reach RESUMED, is finishing, throws, or
 * leaves a view field unbound. The screen list is read from src/main/AndroidManifest.xml. Each
 * intent gets its extras from a table keyed by the class's simple name, and a few screens first
 * get database state from a before hook. The view check reads each `_` class's source under SRC,
 * finds the fields assigned from hasViews.internalFindViewById, and reads them by reflection on
 * the activity and on the app's own views in its window. After each screen the game's database and
 * its General row are restored, and all failures are reported together in one assertion.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.seltatra.iclubmanager2.GameDriver;
import com.seltatra.iclubmanager2.database.DbHelperiClub;
import com.seltatra.iclubmanager2.dto.Champions;
import com.seltatra.iclubmanager2.dto.Copa;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.dto.Manager;
import com.seltatra.iclubmanager2.dto.OjeadorDTO;
import com.seltatra.iclubmanager2.logic.GlobalMethods;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;

/** Every screen the manifest declares, started with the extras its callers pass, from a new game's data. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Captures the name after the leading dot, so ".activities.ActivityAyuda_" gives
     * "activities.ActivityAyuda_". It only matches entries where android:name comes straight after
     * "<activity " and is written relative to the package.
     */
    private static final Pattern DECLARED = Pattern.compile("<activity android:name=\"\\.([\\w.]+)\"");
    /**
     * Matches a line such as "this.boton = ((Button)
     * hasViews.internalFindViewById(R.id.boton_x));", giving group 1 "boton" and group 2
     * "boton_x". With (?m), ^ anchors each line, and the cast before the call may hold only
     * brackets, word characters, dots and whitespace.
     */
    private static final Pattern BOUND = Pattern.compile("(?m)^\\s*(?:this\\.)?(\\w+)\\s*=\\s*[()\\w.\\s]*hasViews\\.internalFindViewById\\(R\\.id\\.(\\w+)\\)");
    /**
     * The path is relative, so it resolves against the working directory the test runs in.
     */
    private static final String SRC = "src/main/java/com/seltatra/iclubmanager2/";

    @Test
    public void everyDeclaredScreenResumesWithTheViewsItsBinderFinds() throws Exception {
        Activity menu = GameDriver.start();
        ActivityJornada_ hub = GameDriver.newGame(menu, "Pantallas", "Ana");
        String game = DbHelperiClub.DB_NAME;
        // These values come from the new game and feed the extras below, so every screen opens on
        // rows that exist.
        GlobalMethods g = GlobalMethods.getInstance(hub);
        General general = g.generalDB.datosGeneral();
        Manager manager = g.managerDB.datosManager_turno(general.turno);
        int team = manager.id_equipo_global, mgr = manager.id_manager, jornada = general.indice_jornada, temporada = general.indice_temporada;
        Equipo equipo = g.equipoDB.datosEquipo(team);
        // Any club other than the manager's own will do as the rival: club 2 when the team is 1,
        // club 1 otherwise.
        Equipo rival = g.equipoDB.datosEquipo(team == 1 ? 2 : 1);
        Jugador jugador = g.jugadorDB.plantilla(team).get(0);

        // Each value alternates key and value, and put turns each pair into a typed extra. A
        // screen without an entry is started with a bare intent.
        Map<String, Object[]> extras = new HashMap<>();
        extras.put("ActivityAyuda_", new Object[]{"helpType", 12});
        extras.put("ActivityAlineacion_", new Object[]{"id_miequipo", team, "id_manager", mgr, "jugando_competicion", 0});
        extras.put("ActivityCaja_", new Object[]{"id_miequipo", team, "jornada", jornada, "coste_credito_semana", manager.coste_credito_semana, "semanas_credito", manager.semanas_credito, "id_manager", mgr});
        extras.put("ActivityCampeones_", new Object[]{"id_miequipo", team});
        extras.put("ActivityCentroDeNotificaciones_", new Object[]{"id_manager", mgr});
        extras.put("ActivityClasificacion_", new Object[]{"id_miequipo", team, "jornada", jornada, "temporada", temporada, "division", equipo.division, "id_manager", mgr, "jugando_competicion", 0});
        extras.put("ActivityEntrenamiento_", new Object[]{"id_miequipo", team, "id_manager", mgr, "jugando_competicion", 0});
        extras.put("ActivityEstadio_", new Object[]{"id_miequipo", team, "semanas_obras", manager.semanas_obras, "grado_obra", manager.grado_obra, "id_manager", mgr});
        extras.put("ActivityFichar_", new Object[]{"id_miequipo", team, "jornada", jornada, "id_manager", mgr});
        extras.put("ActivityFiltroOjeador_", new Object[]{"id_miequipo", team, "ojeadorDTO", new OjeadorDTO()});
        extras.put("ActivityGoleadores_", new Object[]{"id_miequipo", team, "jornada_actual", jornada, "id_manager", mgr});
        extras.put("ActivityGrafica_", new Object[]{"id_eq_global", team, "id_manager", mgr, "jornada_actual", jornada, "tipo_grafica", 5});
        extras.put("ActivityGraficaClasificacion_", new Object[]{"equipo", equipo, "jornada_actual", jornada, "fin_de_temporada", 0, "id_miequipo", team, "jugando_competicion", 0, "id_manager", mgr});
        extras.put("ActivityInfoJugador_", new Object[]{"jugador", jugador, "id_miequipo", team, "id_manager", mgr});
        extras.put("ActivityJornada_", new Object[]{"turno", general.turno, "turnoCopa", general.turno_copa, "numUsuariosCopa", general.num_usuarios_copa, "jugandoCompeticion", 0, "faseCopa", general.fase_copa, "indiceJornada", jornada, "indiceTemporada", temporada});
        // The empty lists here fall through put's checks to putParcelableArrayListExtra.
        extras.put("ActivityJugar_", new Object[]{"soloMostrarInfo", false, "idMiEquipo", team, "indiceJornada", jornada, "listaJugadas", new ArrayList<Parcelable>(),
                "goleadoresEquipoCasa", new ArrayList<Parcelable>(), "goleadoresEquipoFuera", new ArrayList<Parcelable>(), "numJugadasZonaA", 0, "numJugadasZonaB", 0, "numJugadasZonaC", 0,
                "ingresos", "1000", "asistencia", "500", "aforo", "1000", "equipoCasa", equipo, "nombreEquipoCasa", equipo.nombre, "nombreEquipoFuera", rival.nombre,
                "idEquipoCasa", equipo.id_equipo, "idEquipoFuera", rival.id_equipo, "resCasa", "0", "resFuera", "0", "numEscudoCasa", equipo.escudo, "numEscudoFuera", rival.escudo});
        extras.put("ActivityListaOfertasJugador_", new Object[]{"jugador", jugador, "id_miequipo", team, "id_manager", mgr});
        extras.put("ActivityListaPartidosEquipo_", new Object[]{"id_equipo", equipo.id_eq_global, "jornada", jornada, "competicion", 0, "carga_tipo_partidos", 1003, "id_miequipo", team});
        extras.put("ActivityManager_", new Object[]{"id_miequipo", team, "jornada_actual", jornada, "temporada_actual", temporada, "id_manager", mgr});
        extras.put("ActivityMerchandising_", new Object[]{"id_manager", mgr});
        // A non-empty list whose first item is a String goes out through putStringArrayListExtra.
        extras.put("ActivityNuevaPartida_", new Object[]{"nombresManager", new ArrayList<>(Collections.singletonList("Ana"))});
        extras.put("ActivityOfertaJugador_", new Object[]{"jugador", jugador, "id_miequipo", team, "id_manager", mgr});
        extras.put("ActivityOfertasEquipo_", new Object[]{"indice_temporada_acabada", temporada});
        extras.put("ActivityOfertasTV_", new Object[]{"id_manager", mgr, "miEquipo", equipo});
        extras.put("ActivityOjeador_", new Object[]{"id_miequipo", team, "id_manager", mgr, "indice_jornada", jornada});
        extras.put("ActivityPantallaCampeon_", new Object[]{"eq_temporada_anterior", equipo, "indice_temporada_acabada", temporada, "id_miequipo", team, "miequipo", equipo});
        extras.put("ActivityRegistroDeTraspasos_", new Object[]{"id_miequipo", team, "jornada", jornada, "jornada_actual", jornada, "temporada", temporada, "temporada_actual", temporada, "modo", 0});
        extras.put("ActivityResultados_", new Object[]{"id_miequipo", team, "jornada_actual", jornada, "jornada", jornada, "jugando_competicion", 0});
        extras.put("ActivitySalaTrofeos_", new Object[]{"id_manager", mgr});
        extras.put("ActivityTactica_", new Object[]{"equipo", equipo});
        extras.put("ActivityVender_", new Object[]{"id_miequipo", team, "jornada", jornada, "id_manager", mgr, "indice_jornada", jornada});
        extras.put("ActivityVerRival_", new Object[]{"id_rival", rival.id_eq_global, "id_miequipo", team, "id_manager", mgr, "jugando_competicion", 0, "modo_vista", 0});
        extras.put("ActivityVitaminas_", new Object[]{"id_manager", mgr, "showOnlyPremium", false});
        extras.put("ActivityEditorUnEquipo_", new Object[]{"equipo", equipo});
        extras.put("ActivityEditorUnJugador_", new Object[]{"jugador", jugador});
        extras.put("ActivityFlagSelector_", new Object[]{"row", 0});
        extras.put("ActivityTrophySelector_", new Object[]{"row", 0});
        extras.put("ActivityPositionSelector_", new Object[]{"jugador", jugador});

        // The state a screen's caller leaves: the champions screen opens once the cups reached their
        // finals, the team offers once the next season began.
        Map<String, Runnable> before = new HashMap<>();
        before.put("ActivityPantallaCampeon_", () -> {
            for (int liga = 1; liga <= 4; liga++) {
                // The first two clubs this list returns for each league are paired in a cup tie of
                // phase 6.
                List<Equipo> finalists = GlobalMethods.getInstance(hub).equipoDB.lista_equipos_liga_division(liga, 1);
                GlobalMethods.getInstance(hub).copaDB.inserta_enfrentamiento_copa(new Copa(0, 6, finalists.get(0).id_eq_global, finalists.get(1).id_eq_global, 1, 0, liga));
            }
            GlobalMethods.getInstance(hub).championsDB.inserta_enfrentamiento_champions(new Champions(0, 11, team, rival.id_eq_global, 1, 0, 0));
        });
        before.put("ActivityOfertasEquipo_", () -> {
            // Moves General one season forward. The snapshot written back at the end of each loop
            // pass undoes this.
            General next = GlobalMethods.getInstance(hub).generalDB.datosGeneral();
            next.indice_temporada++;
            GlobalMethods.getInstance(hub).generalDB.actualizaGeneral(next);
        });

        List<String> screens = new ArrayList<>();
        Matcher declared = DECLARED.matcher(new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8));
        while (declared.find()) {
            screens.add(declared.group(1));
        }
        // Loading a game deletes the games left unsaved, the open one among them: it comes last.
        screens.remove("activities.ActivityCargarPartida_");
        screens.add("activities.ActivityCargarPartida_");
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (String name : screens) {
            // Manifest names are relative to the app package, so the package is prefixed before
            // loading the class.
            Class<? extends Activity> screen = Class.forName("com.seltatra.iclubmanager2." + name).asSubclass(Activity.class);
            Intent intent = new Intent(hub, screen);
            Object[] kv = extras.get(screen.getSimpleName());
            // kv is null for screens that have no entry, so the loop is skipped and no extras are
            // added.
            for (int i = 0; kv != null && i < kv.length; i += 2) {
                put(intent, (String) kv[i], kv[i + 1]);
            }
            if (before.containsKey(screen.getSimpleName())) {
                before.get(screen.getSimpleName()).run();
            }
            try {
                // setup runs the whole start-up through create, start, resume and becoming
                // visible, so errors in any of these land in the catch.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
                GameDriver.idle();
                Activity activity = controller.get();
                // The AndroidX lifecycle monitor reports the activity's actual stage. A screen
                // that finished itself or stopped short of resume is recorded as a failure.
                Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity);
                if (stage != Stage.RESUMED || activity.isFinishing()) {
                    failures.add(name + ": " + stage + (activity.isFinishing() ? ", finishing" : ""));
                }
                Set<String> missing = new LinkedHashSet<>();
                // Only the activity's own fields add to checked. Views found in the window tree
                // add to missing, but their count is ignored.
                checked += unbound(activity, missing);
                collectUnboundInTree(activity.getWindow().getDecorView(), missing);
                if (!missing.isEmpty()) {
                    failures.add(name + ": views not found " + missing);
                }
                // Tearing the screen down before the next one starts keeps screens from
                // overlapping.
                controller.pause().stop().destroy();
            } catch (Throwable t) {
                // Only the innermost cause is reported, because that is where the screen itself
                // failed.
                while (t.getCause() != null) {
                    t = t.getCause();
                }
                StringWriter trace = new StringWriter();
                t.printStackTrace(new PrintWriter(trace));
                // The trace is cut to at most 3000 characters so one failure cannot flood the
                // combined message.
                failures.add(name + ": " + trace.toString().substring(0, Math.min(3000, trace.toString().length())));
            }
            if (!game.equals(DbHelperiClub.DB_NAME)) { // the main menu and the editor open other databases
                DbHelperiClub.DB_NAME = game;
                // Resets GlobalMethods from the hub after DB_NAME is restored, so later screens
                // read the game again.
                GlobalMethods.getInstance(hub).redefine_base_datos(hub);
            }
            // Writes back the General row read at the start, undoing the season change and any
            // other change a screen made to it.
            GlobalMethods.getInstance(hub).generalDB.actualizaGeneral(general);
        }
        // The lower bounds on screens and on checked fields make the test fail if the manifest
        // pattern or the binder pattern quietly stops matching.
        assertTrue(checked + " bound views checked\n" + String.join("\n\n", failures), failures.isEmpty() && screens.size() > 40 && checked > 400);
    }

    private static void put(Intent intent, String key, Object value) {
        // The branch follows the runtime type so the typed putExtra overload is used. For example,
        // an Integer is unboxed so it is stored as an int extra.
        if (value instanceof Integer) intent.putExtra(key, (int) (Integer) value);
        else if (value instanceof Float) intent.putExtra(key, (float) (Float) value);
        else if (value instanceof Boolean) intent.putExtra(key, (boolean) (Boolean) value);
        else if (value instanceof String) intent.putExtra(key, (String) value);
        else if (value instanceof Parcelable) intent.putExtra(key, (Parcelable) value);
        else if (value instanceof ArrayList && !((ArrayList<?>) value).isEmpty() && ((ArrayList<?>) value).get(0) instanceof String)
            intent.putStringArrayListExtra(key, (ArrayList<String>) value);
        else intent.putParcelableArrayListExtra(key, (ArrayList<Parcelable>) value);
    }

    /** The fields the object's `_` binder assigns from its layout that stayed null. */
    private static int unbound(Object bound, Collection<String> missing) throws Exception {
        // The path comes from the runtime class name. For example,
        // com.seltatra.iclubmanager2.activities.ActivityAyuda_ becomes SRC +
        // "activities/ActivityAyuda_.java".
        Class<?> binder = bound.getClass();
        Path source = Paths.get(SRC + binder.getName().substring("com.seltatra.iclubmanager2.".length()).replace('.', '/') + ".java");
        int checked = 0;
        // A class whose name does not end in "_", or whose source file does not exist, counts as
        // zero checked fields.
        if (!binder.getSimpleName().endsWith("_") || !Files.exists(source)) {
            return checked;
        }
        Matcher m = BOUND.matcher(new String(Files.readAllBytes(source), StandardCharsets.UTF_8));
        while (m.find()) {
            // The search starts at the superclass of the `_` class and walks up from there.
            Field field = field(binder.getSuperclass(), m.group(1));
            field.setAccessible(true);
            checked++;
            // A null field means its id was not found in what the screen inflated.
            if (field.get(bound) == null) {
                missing.add(binder.getSimpleName() + "." + m.group(1) + " (R.id." + m.group(2) + ")");
            }
        }
        return checked;
    }

    /**
     * Looks the name up on each class from type upward, and rethrows once the top of the hierarchy
     * is reached without a match.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        try {
            return type.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            if (type.getSuperclass() == null) throw e;
            return field(type.getSuperclass(), name);
        }
    }

    /**
     * Walks the view tree depth-first and inspects only views whose class name starts with
     * "com.seltatra.".
     */
    private static void collectUnboundInTree(View view, Collection<String> missing) throws Exception {
        if (view.getClass().getName().startsWith("com.seltatra.")) {
            unbound(view, missing);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectUnboundInTree(((ViewGroup) view).getChildAt(i), missing);
            }
        }
    }
}
