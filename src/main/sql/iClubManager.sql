-- Base game database, built into assets/iClubManager.db by build/android-resources.sh:
--     sqlite3 "$assets/iClubManager.db" < src/main/sql/iClubManager.sql
-- Run it with the sqlite3 shell from the project root: it uses the shell's .bail and readfile(), and
-- reads the player names from src/main/assets/nombres_bin.
--
-- It holds only the four tables that the game reads but never creates (General, Equipos, Jugadores,
-- Calendario). Every other table and every index is created by the game when a new game starts, some
-- of them without IF NOT EXISTS, so none of them may be here.
--
-- Fixed shape: 4 ligas x 5 divisions x 20 teams, 22 players a team, a double round-robin of 38
-- jornadas per division. Equipos._id = id_equipo = posicion + (division-1)*20 + (liga-1)*100.
-- Random-looking values come from a Lehmer sequence (x * 48271 mod 2^31-1), so every build gives
-- the same file.

.bail on

PRAGMA user_version = 1;

BEGIN;

CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE General (
    _id INTEGER PRIMARY KEY, turno INTEGER, turno_copa INTEGER, num_usuarios_copa INTEGER,
    indice_jornada INTEGER, indice_temporada INTEGER, jugando_competicion INTEGER, fase_copa INTEGER,
    liga_1 TEXT, liga_2 TEXT, liga_3 TEXT, liga_4 TEXT,
    copa_1 TEXT, copa_2 TEXT, copa_3 TEXT, copa_4 TEXT, champions TEXT,
    moneda INTEGER, bandera_1 INTEGER, bandera_2 INTEGER, bandera_3 INTEGER, bandera_4 INTEGER,
    trofeo_liga_1 INTEGER, trofeo_liga_2 INTEGER, trofeo_liga_3 INTEGER, trofeo_liga_4 INTEGER,
    trofeo_copa_1 INTEGER, trofeo_copa_2 INTEGER, trofeo_copa_3 INTEGER, trofeo_copa_4 INTEGER,
    trofeo_champions INTEGER,
    trofeo_liga_divinferior_1 INTEGER, trofeo_liga_divinferior_2 INTEGER,
    trofeo_liga_divinferior_3 INTEGER, trofeo_liga_divinferior_4 INTEGER,
    modo_jugar INTEGER, sonido_efectos INTEGER, sonido_musica INTEGER, sonido_partido INTEGER,
    version REAL);

-- hospital, parking and campo_entrenamiento are the columns that GlobalMethods.actualizaVersionBaseDatos
-- adds when General.version < 1.1; they are here already, so version is 1.1.
CREATE TABLE Equipos (
    _id INTEGER PRIMARY KEY, id_equipo INTEGER, nombre TEXT, posicion INTEGER, puntos INTEGER,
    partidos_ganados INTEGER, partidos_empatados INTEGER, partidos_perdidos INTEGER,
    goles_favor INTEGER, goles_contra INTEGER, nombre_estadio TEXT, aforo REAL, dinero REAL,
    division INTEGER, precio_entrada REAL, media_estatica INTEGER, objetivo INTEGER, copa INTEGER,
    escudo INTEGER, grada_oeste REAL, grada_norte REAL, grada_este REAL, grada_sur REAL,
    esquina_1 REAL, esquina_2 REAL, esquina_3 REAL, esquina_4 REAL, tiendas INTEGER, liga INTEGER,
    media_real INTEGER, copa2 INTEGER, grupo INTEGER, posicion_copa2 INTEGER, puntos_copa2 INTEGER,
    partidos_ganados_copa2 INTEGER, partidos_empatados_copa2 INTEGER, partidos_perdidos_copa2 INTEGER,
    goles_favor_copa2 INTEGER, goles_contra_copa2 INTEGER, agresividad INTEGER, juego_corto_largo INTEGER,
    tactica_2_x REAL, tactica_2_y REAL, tactica_3_x REAL, tactica_3_y REAL,
    tactica_4_x REAL, tactica_4_y REAL, tactica_5_x REAL, tactica_5_y REAL,
    tactica_6_x REAL, tactica_6_y REAL, tactica_7_x REAL, tactica_7_y REAL,
    tactica_8_x REAL, tactica_8_y REAL, tactica_9_x REAL, tactica_9_y REAL,
    tactica_10_x REAL, tactica_10_y REAL, tactica_11_x REAL, tactica_11_y REAL,
    hospital INTEGER, parking INTEGER, campo_entrenamiento INTEGER);

-- _id must be INTEGER PRIMARY KEY: the game inserts players without it.
CREATE TABLE Jugadores (
    _id INTEGER PRIMARY KEY, nombre TEXT, posicion INTEGER, pos_preferida INTEGER,
    lista_posiciones TEXT, energia INTEGER, defensa INTEGER, pase INTEGER, tiro INTEGER,
    habilidad INTEGER, media INTEGER, moral INTEGER, estado_forma INTEGER, media_efectiva INTEGER,
    precio REAL, id_alineacion INTEGER, id_equipo INTEGER, goles INTEGER, lesion INTEGER,
    en_venta INTEGER, cedible INTEGER, oferta INTEGER, cedido INTEGER, ficha REAL, contrato INTEGER,
    entrenando INTEGER, jornadas_entrenando INTEGER, partidos_jugados INTEGER, roja INTEGER,
    amarilla INTEGER, doble_amarilla INTEGER, roja_champions INTEGER, amarilla_champions INTEGER,
    doble_amarilla_champions INTEGER, pais INTEGER, descolocado INTEGER, edad INTEGER,
    partidos_jugados_copa INTEGER, goles_copa INTEGER, partidos_jugados_copa2 INTEGER,
    goles_copa2 INTEGER, edad_retiro INTEGER, contrato_firmado INTEGER);

-- id_eq_casa / id_eq_fuera are Equipos.id_equipo slots, not Equipos._id.
CREATE TABLE Calendario (
    _id INTEGER PRIMARY KEY, id_jornada INTEGER, id_eq_casa INTEGER, id_eq_fuera INTEGER,
    resul1 INTEGER, resul2 INTEGER, division INTEGER, liga INTEGER);

-- League order as ActivityCreaNuevaPartida renames them: England, Spain, Germany, Italy. Flags are
-- drawable flag<N> (1..41); 24, 17, 1 and 26 map to the name files en, es, de and it in
-- NameGenerator.devuelve_texto_pais_nombres. Trophies are drawable copa<N>, 1..13 in column order.
INSERT INTO General VALUES (1, 1, 0, 0, 1, 1, 0, 0,
    'English League', 'Spanish League', 'German League', 'Italian League',
    'English Cup', 'Spanish Cup', 'German Cup', 'Italian Cup', 'Champions Cup',
    0, 24, 17, 1, 26,
    1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
    0, 1, 1, 1, 1.1);

-- Random values: azar.v for n = 0, 1, 2 ...
CREATE TEMP TABLE azar (n INTEGER PRIMARY KEY, v INTEGER);
INSERT INTO azar
WITH RECURSIVE s(n, v) AS (
    SELECT 0, 20240607
    UNION ALL
    SELECT n + 1, v * 48271 % 2147483647 FROM s WHERE n < 8800 * 20 + 400 * 4)
SELECT n, v FROM s;

-- Country (flag id) to name-file code, as NameGenerator.devuelve_texto_pais_nombres.
CREATE TEMP TABLE pais_codigo (pais INTEGER PRIMARY KEY, codigo TEXT);
INSERT INTO pais_codigo
WITH RECURSIVE p(pais) AS (SELECT 1 UNION ALL SELECT pais + 1 FROM p WHERE pais < 41)
SELECT pais, CASE
    WHEN pais IN (1, 4) THEN 'de'
    WHEN pais IN (2, 9, 11, 30, 39, 40) THEN 'ar'
    WHEN pais IN (3, 8, 18, 24, 25) THEN 'en'
    WHEN pais = 5 THEN 'belgica'
    WHEN pais IN (6, 32) THEN 'pt'
    WHEN pais = 10 THEN 'chino'
    WHEN pais = 12 THEN 'korean'
    WHEN pais IN (7, 13) THEN 'africa'
    WHEN pais = 14 THEN 'croacia'
    WHEN pais = 15 THEN 'danes'
    WHEN pais = 16 THEN 'arabic'
    WHEN pais IN (17, 29) THEN 'es'
    WHEN pais = 19 THEN 'finlandes'
    WHEN pais = 20 THEN 'fr'
    WHEN pais = 21 THEN 'griego'
    WHEN pais = 22 THEN 'holandes'
    WHEN pais = 23 THEN 'hungarian'
    WHEN pais = 26 THEN 'it'
    WHEN pais = 27 THEN 'japon'
    WHEN pais = 28 THEN 'marruecos'
    WHEN pais = 31 THEN 'polaco'
    WHEN pais = 33 THEN 'checo'
    WHEN pais = 34 THEN 'ruso'
    WHEN pais = 35 THEN 'sueco'
    WHEN pais = 36 THEN 'suizo'
    WHEN pais = 37 THEN 'turco'
    WHEN pais = 38 THEN 'ucrania'
    ELSE 'en' END
FROM p;

-- Names and surnames from the same comma-terminated files NameGenerator reads; n counts from 0.
CREATE TEMP TABLE nombre_lista (codigo TEXT, tipo TEXT, n INTEGER, nombre TEXT NOT NULL CHECK (nombre <> ''),
    PRIMARY KEY (codigo, tipo, n));
INSERT INTO nombre_lista
WITH RECURSIVE
fichero(codigo, tipo, texto) AS (
    SELECT codigo, tipo, CAST(readfile('src/main/assets/nombres_bin/' || tipo || '_' || codigo || '.bin') AS TEXT)
    FROM (SELECT DISTINCT codigo FROM pais_codigo), (SELECT 'name' AS tipo UNION ALL SELECT 'surname')),
corte(codigo, tipo, n, nombre, resto) AS (
    SELECT codigo, tipo, -1, NULL, texto FROM fichero
    UNION ALL
    SELECT codigo, tipo, n + 1, substr(resto, 1, instr(resto, ',') - 1), substr(resto, instr(resto, ',') + 1)
    FROM corte WHERE instr(resto, ',') > 0)
SELECT codigo, tipo, n, nombre FROM corte WHERE n >= 0;

-- Stops the build if a name file is missing or empty (27 codes x name/surname).
CREATE TEMP TABLE comprobacion (ficheros_leidos INTEGER CHECK (ficheros_leidos = 54));
INSERT INTO comprobacion SELECT COUNT(*) FROM (SELECT DISTINCT codigo, tipo FROM nombre_lista);

CREATE TEMP TABLE nombre_cuenta (codigo TEXT, tipo TEXT, total INTEGER, PRIMARY KEY (codigo, tipo));
INSERT INTO nombre_cuenta SELECT codigo, tipo, COUNT(*) FROM nombre_lista GROUP BY codigo, tipo;

-- The 22 places of a squad (id_alineacion): 0 keeper, 1..10 the 4-4-2 of the Equipos tactics, 11..21
-- the bench. posicion is the group (0 POR, 1 DEF, 2 MED, 3 DEL), pos_preferida the role.
CREATE TEMP TABLE plantilla (id_alineacion INTEGER PRIMARY KEY, posicion INTEGER, pos_preferida INTEGER,
    lista_posiciones TEXT);
INSERT INTO plantilla VALUES
    (0, 0, 1, '1'),
    (1, 1, 2, '2, 3'),
    (2, 1, 6, '6, 5, 4'),
    (3, 1, 5, '5, 6, 4'),
    (4, 1, 3, '3, 2'),
    (5, 2, 8, '8, 12'),
    (6, 2, 9, '9, 11, 10'),
    (7, 2, 10, '10, 11, 9'),
    (8, 2, 12, '12, 8'),
    (9, 3, 17, '17, 16'),
    (10, 3, 17, '17, 18'),
    (11, 0, 1, '1'),
    (12, 1, 6, '6, 5'),
    (13, 1, 2, '2, 7'),
    (14, 1, 3, '3'),
    (15, 2, 11, '11, 7'),
    (16, 2, 7, '7, 11'),
    (17, 2, 13, '13, 15'),
    (18, 2, 14, '14, 15'),
    (19, 3, 16, '16, 17'),
    (20, 3, 18, '18, 17'),
    (21, 3, 17, '17');

-- Teams. Money, ticket price and stadium stay inside the bands that
-- ActivityPantallaCampeon.ajusta_presupuestos resets AI teams to. Stands step by 6000 (west/east),
-- 4000 (north/south) and 1000 (corners), as EstadioView draws them.
INSERT INTO Equipos
WITH RECURSIVE
t(id) AS (SELECT 1 UNION ALL SELECT id + 1 FROM t WHERE id < 400),
e AS (SELECT id, (id - 1) / 100 + 1 AS liga, (id - 1) / 20 % 5 + 1 AS division, (id - 1) % 20 + 1 AS posicion,
        (SELECT v FROM azar WHERE n = 8800 * 20 + (id - 1) * 4) AS r_dinero,
        (SELECT v FROM azar WHERE n = 8800 * 20 + (id - 1) * 4 + 1) AS r_entrada
      FROM t),
s AS (SELECT e.*,
        CASE division WHEN 1 THEN 18000 WHEN 2 THEN 12000 WHEN 3 THEN 12000 ELSE 6000 END AS oeste,
        CASE division WHEN 1 THEN 12000 WHEN 2 THEN 8000 ELSE 4000 END AS norte,
        CASE division WHEN 1 THEN 18000 WHEN 2 THEN 12000 WHEN 3 THEN 6000 WHEN 4 THEN 6000 ELSE 0 END AS este,
        CASE division WHEN 1 THEN 12000 WHEN 2 THEN 8000 WHEN 3 THEN 4000 ELSE 0 END AS sur,
        CASE division WHEN 1 THEN 2000 WHEN 2 THEN 1000 ELSE 0 END AS esquina
      FROM e)
SELECT id, id, 'Club ' || id, posicion, 0, 0, 0, 0, 0, 0,
    'Stadium ' || id, oeste + norte + este + sur + 4 * esquina,
    CASE division
        WHEN 1 THEN 10000000 + (20 - posicion) * 8000000 + r_dinero % 5000000
        WHEN 2 THEN 2000000 + (20 - posicion) * 1000000 + r_dinero % 1000000
        WHEN 3 THEN 1000000 + (20 - posicion) * 300000 + r_dinero % 300000
        WHEN 4 THEN 500000 + (20 - posicion) * 200000 + r_dinero % 200000
        ELSE 200000 + (20 - posicion) * 100000 + r_dinero % 100000 END,
    division,
    CASE division
        WHEN 1 THEN 15 + r_entrada % 25
        WHEN 2 THEN 15 + r_entrada % 15
        WHEN 3 THEN 10 + r_entrada % 15
        WHEN 4 THEN 10 + r_entrada % 10
        ELSE 5 + r_entrada % 10 END,
    0, 0,
    CASE WHEN division < 4 OR (division = 4 AND posicion < 5) THEN 1 ELSE 0 END,
    (id - 1) % 126 + 1,
    oeste, norte, este, sur, esquina, esquina, esquina, esquina,
    CASE division WHEN 1 THEN 3 WHEN 2 THEN 2 WHEN 3 THEN 1 WHEN 4 THEN 1 ELSE 0 END,
    liga, 0,
    CASE WHEN division = 1 AND posicion < 5 THEN 1 ELSE 0 END,
    0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
    45, 150, 45, 115, 45, 65, 45, 30,
    135, 150, 135, 110, 135, 70, 135, 30,
    225, 110, 225, 70,
    0, 0, 0
FROM s;

-- Players, following Jugador.establece_parametros_precio_y_ficha: each stat is min + 0..13 where
-- max = 83/73/66/60/50 (division 1..5) minus min(posicion, 12) and min = max - 13, 5% "genius" players
-- get +15, the group adds 1..5 to its main stat. The top four of each division get up to +8 so that
-- objectives reach the champions, title and promotion levels. 75% of players have the league's flag.
INSERT INTO Jugadores (_id, nombre, posicion, pos_preferida, lista_posiciones, energia, defensa, pase,
    tiro, habilidad, media, moral, estado_forma, media_efectiva, precio, id_alineacion, id_equipo,
    goles, lesion, en_venta, cedible, oferta, cedido, ficha, contrato, entrenando, jornadas_entrenando,
    partidos_jugados, roja, amarilla, doble_amarilla, roja_champions, amarilla_champions,
    doble_amarilla_champions, pais, descolocado, edad, partidos_jugados_copa, goles_copa,
    partidos_jugados_copa2, goles_copa2, edad_retiro, contrato_firmado)
WITH RECURSIVE
j(id) AS (SELECT 1 UNION ALL SELECT id + 1 FROM j WHERE id < 8800),
b AS (SELECT j.id, e._id AS equipo, e.division, e.liga, p.*,
        CASE e.division WHEN 1 THEN 83 WHEN 2 THEN 73 WHEN 3 THEN 66 WHEN 4 THEN 60 ELSE 50 END
            - min(e.posicion, 12)
            + CASE WHEN e.posicion <= 4 THEN (5 - e.posicion) * 2 ELSE 0 END AS maximo,
        CASE e.liga WHEN 1 THEN g.bandera_1 WHEN 2 THEN g.bandera_2 WHEN 3 THEN g.bandera_3 ELSE g.bandera_4 END AS bandera,
        (j.id - 1) * 20 AS a
      FROM j
      JOIN Equipos e ON e._id = (j.id - 1) / 22 + 1
      JOIN plantilla p ON p.id_alineacion = (j.id - 1) % 22
      JOIN General g ON g._id = 1),
r AS (SELECT b.*,
        maximo - 13 + CASE WHEN (SELECT v FROM azar WHERE n = a) % 100 < 5 THEN 15 ELSE 0 END AS minimo,
        (SELECT v FROM azar WHERE n = a + 1) % 5 + 1 AS extra,
        (SELECT v FROM azar WHERE n = a + 2) % 2 AS extra_resta_defensa,
        (SELECT v FROM azar WHERE n = a + 3) % 14 AS r_defensa,
        (SELECT v FROM azar WHERE n = a + 4) % 14 AS r_pase,
        (SELECT v FROM azar WHERE n = a + 5) % 14 AS r_tiro,
        (SELECT v FROM azar WHERE n = a + 6) % 14 AS r_habilidad,
        (SELECT v FROM azar WHERE n = a + 7) AS r_precio,
        (SELECT v FROM azar WHERE n = a + 8) % 5 + 28 AS divisor_ficha,
        (SELECT v FROM azar WHERE n = a + 9) % 4 + 2 AS contrato,
        (SELECT v FROM azar WHERE n = a + 10) % 18 + 17 AS edad,
        (SELECT v FROM azar WHERE n = a + 11) % 7 + 31 AS retiro,
        (SELECT v FROM azar WHERE n = a + 12) % 10 + 90 AS energia,
        (SELECT v FROM azar WHERE n = a + 13) % 30 + 70 AS moral,
        (SELECT v FROM azar WHERE n = a + 14) % 60 + 40 AS estado_forma,
        CASE WHEN (SELECT v FROM azar WHERE n = a + 15) % 100 < 75 THEN bandera
             ELSE (SELECT v FROM azar WHERE n = a + 16) % 41 + 1 END AS pais,
        (SELECT v FROM azar WHERE n = a + 17) AS r_nombre,
        (SELECT v FROM azar WHERE n = a + 18) AS r_apellido
      FROM b),
st AS (SELECT r.*,
        min(99, minimo + r_defensa + CASE posicion WHEN 0 THEN extra WHEN 1 THEN extra
            WHEN 2 THEN -extra * extra_resta_defensa ELSE -extra END) AS defensa,
        min(99, minimo + r_pase + CASE posicion WHEN 2 THEN extra ELSE 0 END) AS pase,
        min(99, minimo + r_tiro + CASE posicion WHEN 1 THEN -extra
            WHEN 2 THEN -extra * (1 - extra_resta_defensa) WHEN 3 THEN extra ELSE 0 END) AS tiro,
        min(99, minimo + r_habilidad) AS habilidad,
        (SELECT codigo FROM pais_codigo pc WHERE pc.pais = r.pais) AS codigo
      FROM r),
m AS (SELECT st.*, (defensa + pase + tiro + habilidad) / 4 AS media,
        CASE division
            WHEN 1 THEN (1000 + r_precio % 1501 + ((defensa + pase + tiro + habilidad) / 4 - minimo) * 2000) / 1000.0
            WHEN 2 THEN (700 + r_precio % 1001 + ((defensa + pase + tiro + habilidad) / 4 - minimo) * 1000) / 1000.0
            WHEN 3 THEN (400 + r_precio % 701 + ((defensa + pase + tiro + habilidad) / 4 - minimo) * 400) / 1000.0
            WHEN 4 THEN (200 + r_precio % 401 + ((defensa + pase + tiro + habilidad) / 4 - minimo) * 100) / 1000.0
            ELSE (50 + r_precio % 101 + ((defensa + pase + tiro + habilidad) / 4 - minimo) * 50) / 1000.0 END AS precio
      FROM st)
SELECT id,
    (SELECT nombre FROM nombre_lista nl WHERE nl.codigo = m.codigo AND nl.tipo = 'name'
        AND nl.n = r_nombre % (SELECT total FROM nombre_cuenta nc WHERE nc.codigo = m.codigo AND nc.tipo = 'name'))
    || ' ' ||
    (SELECT nombre FROM nombre_lista nl WHERE nl.codigo = m.codigo AND nl.tipo = 'surname'
        AND nl.n = r_apellido % (SELECT total FROM nombre_cuenta nc WHERE nc.codigo = m.codigo AND nc.tipo = 'surname')),
    posicion, pos_preferida, lista_posiciones, energia, defensa, pase, tiro, habilidad, media,
    moral, estado_forma, energia * 0.1 + estado_forma * 0.2 + moral * 0.1 + media * 0.6,
    precio, id_alineacion, equipo, 0, 0, 0, 0, 0, 0, round(precio / divisor_ficha, 4), contrato, 0, 0,
    0, 0, 0, 0, 0, 0, 0, pais, 0, edad, 0, 0, 0, 0, max(edad + 1, retiro), 0
FROM m;

-- Team averages and objectives as the game computes them at a new game
-- (actualiza_medias_reales_para_competicion(0), actualiza_medias_estaticas, asigna_objetivo_equipo).
UPDATE Equipos SET
    media_real = (SELECT CAST(SUM(media_efectiva) / 11 AS INTEGER) FROM Jugadores
        WHERE Jugadores.id_equipo = Equipos._id AND Jugadores.id_alineacion < 11),
    media_estatica = (SELECT CAST(AVG(media) AS INTEGER) FROM (SELECT media FROM Jugadores
        WHERE Jugadores.id_equipo = Equipos._id ORDER BY media DESC LIMIT 15));
UPDATE Equipos SET objetivo = CASE division
    WHEN 1 THEN CASE WHEN media_estatica < 71 THEN 1 WHEN media_estatica <= 78 THEN 2
                     WHEN media_estatica <= 83 THEN 5 ELSE 3 END
    WHEN 2 THEN CASE WHEN media_estatica < 61 THEN 1 WHEN media_estatica <= 69 THEN 2 ELSE 4 END
    WHEN 3 THEN CASE WHEN media_estatica < 56 THEN 1 WHEN media_estatica <= 61 THEN 2 ELSE 4 END
    WHEN 4 THEN CASE WHEN media_estatica < 47 THEN 1 WHEN media_estatica <= 56 THEN 2 ELSE 4 END
    ELSE CASE WHEN media_estatica < 41 THEN 1 WHEN media_estatica <= 47 THEN 2 ELSE 4 END END;

-- Fixtures: circle method per division on the slots 0..19 (slot 19 fixed, the rest rotating), one
-- round per jornada 1..19 and the same matches with home and away swapped in jornadas 20..38.
INSERT INTO Calendario (id_jornada, id_eq_casa, id_eq_fuera, resul1, resul2, division, liga)
WITH RECURSIVE
g(grupo) AS (SELECT 0 UNION ALL SELECT grupo + 1 FROM g WHERE grupo < 19),
ronda(r) AS (SELECT 0 UNION ALL SELECT r + 1 FROM ronda WHERE r < 18),
partido(k) AS (SELECT 0 UNION ALL SELECT k + 1 FROM partido WHERE k < 9),
par AS (SELECT grupo / 5 + 1 AS liga, grupo % 5 + 1 AS division, r, k,
          CASE WHEN k = 0 THEN 19 ELSE (r + k) % 19 END AS a,
          CASE WHEN k = 0 THEN r ELSE (r - k + 19) % 19 END AS b
        FROM g, ronda, partido),
ida AS (SELECT liga, division, r, k,
          CASE WHEN (k = 0 AND r % 2 = 1) OR (k > 0 AND k % 2 = 0) THEN b ELSE a END AS casa,
          CASE WHEN (k = 0 AND r % 2 = 1) OR (k > 0 AND k % 2 = 0) THEN a ELSE b END AS fuera
        FROM par),
partidos AS (
    SELECT r + 1 AS jornada, liga, division, k, casa, fuera FROM ida
    UNION ALL
    SELECT r + 20, liga, division, k, fuera, casa FROM ida)
SELECT jornada, (liga - 1) * 100 + (division - 1) * 20 + casa + 1, (liga - 1) * 100 + (division - 1) * 20 + fuera + 1,
    0, 0, division, liga
FROM partidos
ORDER BY jornada, liga, division, k;

COMMIT;
