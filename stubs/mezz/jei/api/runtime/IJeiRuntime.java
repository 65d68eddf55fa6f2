// Stand-in do JEI 19 (nenhum registro o serve aqui): o runtime do JEI, entregue quando fica pronto.
package mezz.jei.api.runtime;

public interface IJeiRuntime {
}
