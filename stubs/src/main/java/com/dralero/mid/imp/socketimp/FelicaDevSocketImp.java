package com.dralero.mid.imp.socketimp;

import com.dralero.mid.inf.FelicaDevInf;

/** Stands in for the dralero middleware's FeliCa reader over its device socket (type only). */
public class FelicaDevSocketImp implements FelicaDevInf {
}
