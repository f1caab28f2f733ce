package com.dralero.mid.imp.socketimp;

import com.dralero.mid.inf.HsmDevInf;

/** Stands in for the dralero middleware's security module (type only). */
public class HsmDevImp implements HsmDevInf {
}
