package com.brivito.dsbframework.model;

import java.util.ArrayList;

/**
 * The SQL sentences of a synchronization, in the order they are run.
 */
@SuppressWarnings("serial")
public class Sincronizacion extends ArrayList<String> {
}
