/**
 * Converts between panel pixels and board cells for a 3×3 grid of quadroD-pixel squares centred in
 * the Tela. Each getter recomputes the origin from the Tela's current size, so positions follow
 * resizing.
 */
class Tabuleiro
{
    private Tela tela;
    private int quadroD    = 0;
    private int jogadaBorda = 0;

    public Tabuleiro( Tela tela, int quadroD, int jogadaBorda )
    {
        this.tela = tela;
        this.quadroD    = quadroD;
        this.jogadaBorda = jogadaBorda;
    }

    public boolean isClickEmQuadrado( int x, int y )
    {
        int tx1 = getTX();
        int ty1 = getTY();
        int tx2 = tx1 + getTD();
        int ty2 = ty1 + getTD();

        // limites finais exclusivos para o indice ficar entre 0 e 2
        return x >= tx1 && y >= ty1 && x < tx2 && y < ty2;
    }

    public int getPosXEmQuadrado( int x )
    {
        // For a 300 px wide Tela with 50 px cells, TX is 75, so x = 180 gives (180 - 75) / 50 = 2;
        // callers check isClickEmQuadrado first.
        return ( x - getTX() ) / getQD();
    }

    public int getPosYEmQuadrado( int y )
    {
        return ( y - getTY() ) / getQD();
    }

    public int getXisX1( int posX ){ return getQX( posX ) + jogadaBorda; }
    public int getXisY1( int posY ){ return getQY( posY ) + jogadaBorda; }
    public int getXisX2( int posX ){ return getQX( posX ) + quadroD - jogadaBorda; }
    public int getXisY2( int posY ){ return getQY( posY ) + quadroD - jogadaBorda; }

    public int getCirculoX( int posX ){ return getQX( posX ) + jogadaBorda; }
    public int getCirculoY( int posY ){ return getQY( posY ) + jogadaBorda; }
    /**
     * Leaves jogadaBorda on each side of the cell, so the diameter is 50 - 2 × 5 = 40.
     */
    public int getCirculoD(){ return getQD() - 2 * jogadaBorda; }

    public int getQX( int posX ){ return getTX() + posX * quadroD ; }
    public int getQY( int posY ){ return getTY() + posY * quadroD; }
    public int getQD(){ return quadroD; }

    public int getTD(){ return 3 * quadroD; }
    /**
     * Integer division floors the centring offset; for example, a width of 301 still gives 75.
     */
    public int getTX() { return ( tela.getLargura() - getTD() ) / 2; }
    public int getTY() { return ( tela.getAltura() - getTD() ) / 2; }

    public int getJogadaBorda(){ return jogadaBorda; }

    public void setQD( int quadroD ){ this.quadroD = quadroD; }
    public void setJogadaBorda( int borda ){ this.jogadaBorda = borda; }
    public void setTela( Tela tela ){ this.tela = tela; }
}
