package com.solratec.protech;

/**
 * The cinema buttons' film list. It is the same screen as NewmovieActivity: it reads the same
 * "data" extra and shows the list the same way.
 */
public class CinemasActivity extends NewmovieActivity {
}
