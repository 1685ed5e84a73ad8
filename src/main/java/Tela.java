/**
 * Gives Tabuleiro the current drawing-area width and height for centering.
 */
interface Tela
{
    public int  getLargura();
    public int  getAltura();
}
