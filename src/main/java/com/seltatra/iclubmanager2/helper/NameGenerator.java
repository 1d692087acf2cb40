/*
 * Builds random person names for a numeric country code from bundled assets. Construction reads
 * syllable.csv into start, middle and end syllable pools, then loads the comma-separated
 * first-name and surname lists under nombres_bin. The four country keys taken from the General
 * object get their own lists, and every other key's entries go into two pooled lists tagged with
 * their key. getName maps a code to a key, picks the matching lists, draws a first name and
 * sometimes a surname, and falls back to a syllable-built name from getName_generado when the
 * result is shorter than two characters. All randomness comes from the shared rn field.
 */
package com.seltatra.iclubmanager2.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.seltatra.iclubmanager2.dto.General;
import com.seltatra.iclubmanager2.dto.Nombre;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class NameGenerator {

    private static final String LOG_TAG = NameGenerator.class.getName();
    General general;
    public Random rn;
    /**
     * Vowels, including y, that getName_generado may insert after the start syllable.
     */
    private List<String> vowel = Arrays.asList("a", "e", "i", "o", "u", "y");
    
    /**
     * Percent thresholds compared against random(100), which yields 0 to 99; a check such as
     * random(100) < 33 therefore passes for 33 of the 100 values.
     */
    private final int PRE_CHANCE = 33;
    private final int VOWEL_CHANCE = 80;
    private final int MIDDLE1_CHANCE = 30;
    private final int MIDDLE2_CHANCE = 10;
    private final int POST_CHANCE = 22;
    private final int GENERATED_CHANCE = 50;

    /**
     * Male syllable pools filled by lee_silabas from columns 0 to 2 and the shared columns 6 to 8;
     * male and malePost instead hold the first names and surnames of every key outside the four
     * flag keys.
     */
    private List<String> malePre = new ArrayList<>();
    private List<String> maleStart = new ArrayList<>();
    private List<String> maleMiddle = new ArrayList<>();
    private List<String> maleEnd = new ArrayList<>();
    private List<Nombre> malePost = new ArrayList<>();
    private List<Nombre> male = new ArrayList<>();

    /**
     * Female syllable pools filled by lee_silabas from columns 3 to 5 and the shared columns 6 to
     * 8.
     */
    private List<String> femalePre = new ArrayList<>();
    private List<String> femaleStart = new ArrayList<>();
    private List<String> femaleMiddle = new ArrayList<>();
    private List<String> femaleEnd = new ArrayList<>();
    private List<String> femalePost = new ArrayList<>();
    
    private List<Nombre> female = new ArrayList<>();
    
    /**
     * First-name lists for the keys of bandera_1 to bandera_4, in that order, filled by
     * almacena_nombres_y_apellidos_comunes; getName uses them directly instead of filtering the
     * pooled male list.
     */
    private List<Nombre> male_p1 = new ArrayList<>();
    private List<Nombre> male_p2 = new ArrayList<>();
    private List<Nombre> male_p3 = new ArrayList<>();
    private List<Nombre> male_p4 = new ArrayList<>();
    
    /**
     * Surname lists paired with male_p1 to male_p4, filled from the surname_ files of the same
     * four keys.
     */
    private List<Nombre> surname_p1 = new ArrayList<>();
    private List<Nombre> surname_p2 = new ArrayList<>();
    private List<Nombre> surname_p3 = new ArrayList<>();
    private List<Nombre> surname_p4 = new ArrayList<>();

    private Context context;

    /**
     * Order matters here: general must exist before the two loaders run, because both read its
     * bandera fields to decide which keys get their own lists and which are pooled. An IOException
     * from opening syllable.csv propagates to the caller.
     */
    public NameGenerator(Context context) throws IOException {
        rn = new Random(System.nanoTime());
        this.context = context;
        lee_silabas();
        this.general = new General(1, 0, 0, 0, 1, 1, 0, 0, "l1", "l2", "l3", "l4", "c1", "c2", "c3", "c4", "cha", 0, 1, 2, 3, 4, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 0, 0, 0, 0, 1.0F);

        almacena_nombres_y_apellidos_comunes();
        almacena_nombres_y_apellidos_todos();
    }

    /**
     * Returns 0 to max - 1; max must be positive, so drawing from an empty list throws
     * IllegalArgumentException.
     */
    private int random(int max) {
        return rn.nextInt(max);
    }

    /**
     * Reads all of syllable.csv into one string, then spreads each row's cells over the syllable
     * pools: columns 0 to 2 are male start, middle and end, 3 to 5 the female ones, and 6 to 8 go
     * into both sexes' pools.
     */
    private void lee_silabas() throws IOException {
        String nombres = new String();
        AssetManager am = context.getAssets();

        InputStream is = am.open("syllable.csv");
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader br = new BufferedReader(isr);
        String aux = "";

        try {
            // Every line is prefixed with a newline, so the joined text starts with one.
            while (aux != null) {
                aux = br.readLine();
                if (aux != null) {
                    nombres += "\n" + aux;
                }
            }
            isr.close();
        } catch (IOException ex) {
        }
        String[] lines = nombres.split("\n");

        // The leading newline makes split yield an empty first element, which index 1 skips, so
        // the file's first line is processed like the rest. For example, lines a and b give the
        // text \na\nb and the array empty, a, b.
        for (int i = 1; i < lines.length; i++) {
            // split drops trailing empty cells, so a row like ka,, yields one element; the length
            // checks keep column reads in range, and empty middle cells are skipped by the
            // length() tests.
            String[] columnas = lines[i].split(",");
            String toPush = new String();
            if (columnas.length >= 1 && columnas[0] != null) {
                toPush = columnas[0];
                if (toPush.length() != 0) {
                    maleStart.add(toPush);
                }
            }
            if (columnas.length >= 2 && columnas[1] != null) {
                toPush = columnas[1];
                if (toPush.length() != 0) {
                    maleMiddle.add(toPush);
                }
            }

            if (columnas.length >= 3 && columnas[2] != null) {
                toPush = columnas[2];
                if (toPush.length() != 0) 
                    maleEnd.add(toPush);
            }
            if (columnas.length >= 4 && columnas[3] != null) {
                toPush = columnas[3];
                if (toPush.length() != 0) {
                    femaleStart.add(toPush);
                }
            }
            if (columnas.length >= 5 && columnas[4] != null) {
                toPush = columnas[4];
                if (toPush.length() != 0) {
                    femaleMiddle.add(toPush);
                }
            }
            if (columnas.length >= 6 && columnas[5] != null) {
                toPush = columnas[5];
                if (toPush.length() != 0) 
                    femaleEnd.add(toPush);
            }
            if (columnas.length >= 7 && columnas[6] != null) {
                toPush = columnas[6];
                if (toPush.length() != 0) {
                    maleStart.add(toPush);
                    femaleStart.add(toPush);
                }
            }
            if (columnas.length >= 8 && columnas[7] != null) {
                toPush = columnas[7];
                if (toPush.length() != 0) {
                    maleMiddle.add(toPush);
                    femaleMiddle.add(toPush);
                }
            }

            if (columnas.length >= 9 && columnas[8] != null) {
                toPush = columnas[8];
                if (toPush.length() != 0) {
                    maleEnd.add(toPush);
                    femaleEnd.add(toPush);
                }
            }
        }


    }

    /**
     * For each of the four flag keys, reads surname_<key>.bin and then name_<key>.bin and stores
     * each comma-terminated token as a Nombre tagged with that key in the k-th surname or
     * first-name list. A token is stored only when a comma follows it, so text after the last
     * comma is not added. IOExceptions from opening or reading are caught and not reported.
     */
    public void almacena_nombres_y_apellidos_comunes() {
        
        // k selects both the bandera field and the target lists; a key shared by several flags is
        // loaded into each of their lists.
        for (int k = 1; k <= 4; k++) {
            String pais = devuelve_texto_pais_nombres(
                    k == 1 ? general.bandera_1
                            : k == 2 ? general.bandera_2
                            : k == 3 ? general.bandera_3
                            : k == 4 ? general.bandera_4 : 0);
            
            StringBuffer buffer = new StringBuffer();
            
            AssetManager assetManager = context.getAssets();
            InputStream nombres = null;

            try {
                // For example, a key of fr opens nombres_bin/surname_fr.bin.
                nombres = assetManager.open(String.format("nombres_bin/surname_%s.bin", pais));
            } catch (IOException e) {
            }
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(nombres, "utf8"), 8 * 1024);

                int readChar = 0;
                // Reads one character at a time and the comma is the only separator, so a newline
                // in the file becomes part of a token.
                while ((readChar = br.read()) != -1) {
                    if ((char) readChar == ',') {
                        String str = buffer.toString();
                        if (k == 1) {
                            Nombre n = new Nombre(str, pais);
                            surname_p1.add(n);
                        } else if (k == 2) {
                            Nombre n = new Nombre(str, pais);
                            surname_p2.add(n);
                        } else if (k == 3) {
                            Nombre n = new Nombre(str, pais);
                            surname_p3.add(n);
                        } else if (k == 4) {
                            Nombre n = new Nombre(str, pais);
                            surname_p4.add(n);
                        }
                        buffer.delete(0, buffer.length());

                    } else {
                        buffer.append((char) readChar);
                    }
                }
                nombres.close();
            } catch (IOException e) {
            }

            try {
                nombres = assetManager.open(String.format("nombres_bin/name_%s.bin", pais));

            } catch (IOException e) {
            }
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(nombres, "utf8"), 8 * 1024);

                int readChar = 0;
                while ((readChar = br.read()) != -1) {
                    if ((char) readChar == ',') {
                        String str = buffer.toString();
                        if (k == 1) {
                            Nombre n = new Nombre(str, pais);
                            male_p1.add(n);
                        } else if (k == 2) {
                            Nombre n = new Nombre(str, pais);
                            male_p2.add(n);
                        } else if (k == 3) {
                            Nombre n = new Nombre(str, pais);
                            male_p3.add(n);
                        } else if (k == 4) {
                            Nombre n = new Nombre(str, pais);
                            male_p4.add(n);
                        }
                        buffer.delete(0, buffer.length());

                    } else {
                        buffer.append((char) readChar);
                    }
                }
                nombres.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Loads every nombres_bin file whose key is not one of the four flag keys into the pooled
     * lists: name files feed male and every other type feeds malePost, each entry tagged with its
     * key so getName can filter by country. A failure to list the folder propagates as
     * IOException.
     */
    public void almacena_nombres_y_apellidos_todos() throws IOException {

        AssetManager assetManager = context.getAssets();
        String[] files = assetManager.list("nombres_bin");

        if (files != null) for (String filename : files) {
            Log.d("archivo", filename);
            // Strips the last extension and then splits on underscores: surname_fr.bin becomes
            // surname_fr, giving tipo surname and pais fr.
            String baseName = filename.replaceFirst("[.][^.]+$", "");

            String[] parte = baseName.split("_");
            String pais = parte[1];
            String tipo = parte[0];

            String pais1 = devuelve_texto_pais_nombres(general.bandera_1);
            String pais2 = devuelve_texto_pais_nombres(general.bandera_2);
            String pais3 = devuelve_texto_pais_nombres(general.bandera_3);
            String pais4 = devuelve_texto_pais_nombres(general.bandera_4);

            // Keys already loaded by almacena_nombres_y_apellidos_comunes are skipped so their
            // entries are not stored twice.
            if (pais.equals(pais1) || pais.equals(pais2) || pais.equals(pais3) || pais.equals(pais4)) {
                continue;
            }

            StringBuffer buffer = new StringBuffer();

            InputStream nombres = null;

            try {
                nombres = assetManager.open("nombres_bin/" + filename);
            } catch (IOException e) {
            }
            try {

                BufferedReader br = new BufferedReader(new InputStreamReader(nombres, "utf8"), 8 * 1024);

                int readChar = 0;
                while ((readChar = br.read()) != -1) {
                    if ((char) readChar == ',') {
                        String str = buffer.toString();

                        Nombre n = new Nombre(str, pais);
                        // Only the exact type name counts as first names; any other prefix, such
                        // as surname, goes to the surname pool.
                        if (tipo.equals("name"))
                            male.add(n);
                        else
                            malePost.add(n);
                        buffer.delete(0, buffer.length());

                    } else {
                        buffer.append((char) readChar);
                    }
                }
                nombres.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Maps a numeric country code to the key used in asset file names and Nombre tags. Several
     * codes share a key, such as 1 and 4 both giving de, and any code not listed, including 0,
     * falls back to en.
     */
    public String devuelve_texto_pais_nombres(int pais) {

        String pais_texto = "en";

        if (pais == 1 || pais == 4) {
            pais_texto = "de";
        } else if (pais == 2 || pais == 9 || pais == 11 || pais == 30 || pais == 39 || pais == 40) {
            pais_texto = "ar";
        } else if (pais == 3 || pais == 8 || pais == 18 || pais == 24 || pais == 25) {
            pais_texto = "en";
        } else if (pais == 5) {

            pais_texto = "belgica";

        } else if (pais == 6 || pais == 32) {
            pais_texto = "pt";
        } else if (pais == 10) {
            pais_texto = "chino";
        } else if (pais == 12) {
            pais_texto = "korean";
        } else if (pais == 7 || pais == 13) {
            pais_texto = "africa";
        } else if (pais == 14) {
            pais_texto = "croacia";
        } else if (pais == 15) {
            pais_texto = "danes";
        } else if (pais == 16) {
            pais_texto = "arabic";
        } else if (pais == 17 || pais == 29) {
            pais_texto = "es";
        } else if (pais == 19) {
            pais_texto = "finlandes";
        } else if (pais == 20) {
            pais_texto = "fr";
        } else if (pais == 21) {
            pais_texto = "griego";
        } else if (pais == 22) {
            pais_texto = "holandes";
        } else if (pais == 23) {
            pais_texto = "hungarian";
        } else if (pais == 26) {
            pais_texto = "it";
        } else if (pais == 27) {
            pais_texto = "japon";
        } else if (pais == 28) {
            pais_texto = "marruecos";
        } else if (pais == 31) {
            pais_texto = "polaco";
        } else if (pais == 33) {
            pais_texto = "checo";
        } else if (pais == 34) {
            pais_texto = "ruso";
        } else if (pais == 35) {
            pais_texto = "sueco";
        } else if (pais == 36) {
            pais_texto = "suizo";
        } else if (pais == 37) {
            pais_texto = "turco";
        } else if (pais == 38) {
            pais_texto = "ucrania";
        }

        return pais_texto;

    }

    /*  P->PREFIJO , S->START , M->MIDDLE , E->END (SILABAS) */
    public String getName(int pais) {
        // First name only: showPost is false, so no surname is appended.
        return this.getName(true, true, false, false, pais);
    }

    public String getNameyApellido(int pais) {
        // First name with a chance of a surname; showPre is false, so the surname check keeps the
        // base POST_CHANCE threshold.
        return this.getName(true, true, false, true, pais);
    }

    public String getApellido(int pais) {
        // getName does not read isHuman, so this builds its result the same way as
        // getNameyApellido.
        return this.getName(false, true, false, true, pais);
    }


    /**
     * Picks the first-name and surname lists for the country, optionally prepends a prefix,
     * appends a first name and may append a surname; a result shorter than two characters is
     * replaced by a syllable-built name. isMale false draws the first name from the female list
     * instead.
     */
    public String getName(Boolean isHuman, Boolean isMale, Boolean showPre, Boolean showPost, int pais) {
        StringBuilder name = new StringBuilder();

        List<Nombre> nombreMale = new ArrayList<>();
        List<Nombre> surname = new ArrayList<Nombre>();

        String pais_texto = devuelve_texto_pais_nombres(pais);

        String pais1 = devuelve_texto_pais_nombres(general.bandera_1);
        String pais2 = devuelve_texto_pais_nombres(general.bandera_2);
        String pais3 = devuelve_texto_pais_nombres(general.bandera_3);
        String pais4 = devuelve_texto_pais_nombres(general.bandera_4);

        // A code whose key equals a flag key uses that flag's preloaded lists, the first match
        // winning; for example, if bandera_1 and the requested code both map to de, male_p1 and
        // surname_p1 are used.
        if (pais_texto.equals(pais1)) {
            nombreMale = male_p1;
            surname = surname_p1;
        } else if (pais_texto.equals(pais2)) {
            nombreMale = male_p2;
            surname = surname_p2;
        } else if (pais_texto.equals(pais3)) {
            nombreMale = male_p3;
            surname = surname_p3;
        } else if (pais_texto.equals(pais4)) {
            nombreMale = male_p4;
            surname = surname_p4;
        } else {
            // Otherwise the pooled lists are filtered down to entries tagged with the requested
            // key, building fresh lists on every call.
            for (Nombre n : male) {
                if (n.pais.equals(pais_texto))
                    nombreMale.add(n);
            }
            for (Nombre n : malePost) {
                if (n.pais.equals(pais_texto))
                    surname.add(n);
            }
        }

        boolean posted = false;
        // When showPre is set a prefix is added for 33 of the 100 draws, and posted records it so
        // the surname chance drops below.
        if (showPre && this.random(100) < PRE_CHANCE) {
            name.append((isMale) ? malePre.get(this.random(malePre.size()))
                    : femalePre.get(this.random(femalePre.size()))
            );
            name.append(" ");
            posted = true;
        }
        //Comun
        name.append(((isMale) ? nombreMale : female)
                .get(this.random((isMale) ? nombreMale.size()
                        : female.size())).nombre
        );

        // A first name that already contains a space counts as two words and gets no surname.
        if (name.toString().split(" ").length < 2) {
            int percentage = POST_CHANCE;
            if (posted)
                percentage += GENERATED_CHANCE;
            // The draw must exceed the threshold: with 22 the values 23 to 99 pass, a 77 percent
            // chance; after a prefix the threshold is 72 and only 73 to 99 pass, 27 percent.
            if (showPost && this.random(100) > percentage) {
                name.append(" ");
                name.append(surname.get(this.random(surname.size())).nombre);
            }
        }

        String nombre = name.toString();

        // Empty or one-character results are replaced by a name built from syllables.
        if (nombre.length() < 2)
            nombre = getName_generado();
        return nombre;
    }

    /**
     * Joins a start syllable, an optional vowel (80 percent), up to two middle syllables (30 and
     * 10 percent, checked independently) and an end syllable. isMale is fixed to true, so only the
     * male pools, which include the shared columns, are used.
     */
    public String getName_generado() {
        StringBuilder name = new StringBuilder();

        Boolean isMale = true;

        if (isMale) {
            name.append((isMale) ? maleStart.get(this.random(maleStart.size()))
                    : femaleStart.get(this.random(femaleStart.size())));

            if (this.random(100) < VOWEL_CHANCE) {
                name.append(vowel.get(this.random(vowel.size())));
            }
            if (this.random(100) < MIDDLE1_CHANCE) {
                name.append((isMale) ? maleMiddle.get(this.random(maleMiddle.size()))
                        : femaleMiddle.get(this.random(femaleMiddle.size())));
            }
            if (this.random(100) < MIDDLE2_CHANCE) {
                name.append((isMale) ? maleMiddle.get(this.random(maleMiddle.size()))
                        : femaleMiddle.get(this.random(femaleMiddle.size())));
            }
            name.append((isMale) ? maleEnd.get(this.random(maleEnd.size()))
                    : femaleEnd.get(this.random(femaleEnd.size())));
        }

        return name.toString();
    }
}
